/*
 * Places a 10 dp top gap above each exhibit list item, converted to pixels by the AutoSize
 * utility.
 */
package app.course.order

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.mimedex.jiazhongxiao.ui.my.MyExhibitActivity
import me.jessyan.autosize.utils.AutoSizeUtils

class MyExhibitItemDecoration(private val activity: MyExhibitActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        super.getItemOffsets(outRect, position, parent)

        // Replaces any offsets set by the super call; left, right and bottom stay zero.
        outRect.set(0, AutoSizeUtils.dp2px(activity.getActivityContext(), 10f), 0, 0)
    }
}
