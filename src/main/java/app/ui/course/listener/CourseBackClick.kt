/*
 * Closes the course list screen when its view is clicked.
 */
package app.ui.course.listener

import android.view.View
import com.mimedex.jiazhongxiao.ui.course.CourseActivity

class CourseBackClick(private val activity: CourseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
