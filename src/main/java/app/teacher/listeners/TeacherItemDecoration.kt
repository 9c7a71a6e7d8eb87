/*
 * Item decoration for the teacher list that gives each item a 5 dp gap on the left and right and
 * none above or below.
 */
package app.teacher.listeners

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import app.util.dp2Px
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity

class TeacherItemDecoration(private val activity: TeacherActivity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        getItemOffsets(outRect, position, parent)
        // This set runs last, so it replaces whatever the overload call above wrote into outRect.
        outRect?.set(activity.dp2Px(5.0f), 0, activity.dp2Px(5.0f), 0)
    }


}
