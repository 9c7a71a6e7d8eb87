/*
 * Gives every course list item 5dp of space on its left and right and none above or below. The
 * course activity converts the 5dp to pixels.
 */
package app.ui.course.listener

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import app.util.dp2Px
import com.mimedex.jiazhongxiao.ui.course.CourseActivity

class CourseItemDecoration(private val activity: CourseActivity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //左右各留5dp的间距
        outRect?.set(activity.dp2Px(5f), 0, activity.dp2Px(5f), 0)
    }


}
