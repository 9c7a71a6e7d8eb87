/*
 * Expands or collapses the confirm-order curriculum list and switches the toggle label to match.
 */
package app.ui.course.listener

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity

class CurriculumToggleClick(private val activity: ConfirmOrderActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view's selected state is the expanded flag, so an unselected view expands on
        // the first click and collapses on the next; a null view throws.
        val isExpanding = !v!!.isSelected
        v.isSelected = isExpanding
        if (isExpanding) {
            activity.view<TextView>(R.id.togglecurriculum)?.text = "收起"
            activity.view<RecyclerView>(R.id.curriculumRecycleView)?.visibility = View.VISIBLE
        } else {
            activity.view<TextView>(R.id.togglecurriculum)?.text = "查看课表"
            activity.view<RecyclerView>(R.id.curriculumRecycleView)?.visibility = View.GONE
        }
    }
}
