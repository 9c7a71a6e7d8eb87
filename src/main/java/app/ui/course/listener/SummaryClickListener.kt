/*
 * Selects the first tab for every page type, unlike the comment and curriculum listeners, whose
 * index depends on pageType.
 */
package app.ui.course.listener

import android.support.v4.view.ViewPager
import android.view.View
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class SummaryClickListener(private val activity: CourseDetailActivity) : View.OnClickListener {
    /**
     * Tab state and pager both move to index 0. If there is no pager, only the state changes.
     */
    override fun onClick(v: View?) {
        activity.onPageSelected(0)
        activity.view<ViewPager>(R.id.viewPager)?.currentItem = 0
    }
}
