/*
 * Gives every appointment list item 5 dp of spacing on its left and right, converted to pixels
 * through the activity.
 */
package app.course.order

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity
import app.util.dp2Px

class AppointmentItemDecoration(private val activity: AppointmentActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        super.getItemOffsets(outRect, position, parent)

        // Overwrites any offsets set by the super call; top and bottom stay zero.
        outRect.set(activity.dp2Px(5f).toInt(), 0, activity.dp2Px(5f).toInt(), 0)
    }
}
