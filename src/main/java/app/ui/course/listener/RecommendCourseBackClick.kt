/*
 * Closes the recommended-course screen when its view is clicked.
 */
package app.ui.course.listener

import android.view.View
import com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity

class RecommendCourseBackClick(private val activity: RecommendCourseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
