/*
 * Handles taps on a course banner: whatever the position, it opens RecommendCourseActivity with an
 * empty id using the banner's context, which must be non-null.
 */
package app.main.callbacks

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity

class CourseBannerClickListener(private val banner: ConvenientBanner<*>?) : OnItemClickListener {
    override fun onItemClick(position: Int) {
        RecommendCourseActivity.start(banner!!.context!!,"")
    }
}
