/*
 * Gives each recommended-course item 5 dp of space on its left and right, with no top or bottom
 * gap.
 */
package app.ui.course.listener

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import app.util.dp2Px
import com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity

class RecommendCourseSpacingDecoration(private val activity: RecommendCourseActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view?.layoutParams as RecyclerView.LayoutParams
        super.getItemOffsets(rect, layoutParams.viewLayoutPosition, parent)
        // This overwrites whatever the base call wrote, so only these offsets take effect.
        rect?.set(activity.dp2Px(5f), 0, activity.dp2Px(5f), 0)
    }
}
