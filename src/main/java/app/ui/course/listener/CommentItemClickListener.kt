/*
 * Handles the comment tab of CourseDetailActivity: onPageSelected updates the tab state first,
 * then the pager found by id follows.
 */
package app.ui.course.listener

import android.support.v4.view.ViewPager
import android.view.View
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

/**
 * The third tab maps to index 2, or index 1 for page type 3. The tab state and the pager always
 * get the same index.
 */
class CommentItemClickListener(private val activity: CourseDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // with page type 3 this tab is the second page
        if (activity.pageType == 3) {
            activity.onPageSelected(1)
            // view returns null when there is no pager; the safe call then leaves only the tab
            // state changed.
            activity.view<ViewPager>(R.id.viewPager)?.currentItem = 1
        } else {
            activity.onPageSelected(2)
            activity.view<ViewPager>(R.id.viewPager)?.currentItem = 2
        }
    }
}
