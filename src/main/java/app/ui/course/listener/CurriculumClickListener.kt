/*
 * Handles CourseDetailActivity's curriculum tab: the tab state moves to index 1, then the pager
 * follows.
 */
package app.ui.course.listener

import android.support.v4.view.ViewPager
import android.view.View
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

/**
 * The second tab maps to pager index 1 for every page type except 3.
 */
class CurriculumClickListener(private val activity: CourseDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // page type 3 has no page at this position
        if (activity.pageType != 3) {
            // With page type 3 a click changes neither the tab state nor the pager.
            activity.onPageSelected(1)
            activity.view<ViewPager>(R.id.viewPager)?.currentItem = 1
        }
    }
}
