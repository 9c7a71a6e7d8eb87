/*
 * Gives every message list item 30 dp of space left and right and 2 dp above and below, converted
 * to pixels by the activity.
 */
package app.course.order

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import app.util.dp2Px
import com.mimedex.jiazhongxiao.ui.my.MessgeListActivity

class MessageItemDecoration(val activity: MessgeListActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (outRect == null) {
            return
        }
        // set replaces whatever offsets the superclass call wrote, so only these four values
        // apply.
        outRect.set(activity.dp2Px(30f), activity.dp2Px(2f), activity.dp2Px(30f), activity.dp2Px(2f))
    }
}
