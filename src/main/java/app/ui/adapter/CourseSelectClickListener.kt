/*
 * Forwards a row tap to the adapter's listener with the course id and type, and does nothing when
 * no listener is set.
 */
package app.ui.adapter

import android.view.View
import com.mimedex.jiazhongxiao.data.ICourse

class CourseSelectClickListener(
        private val adapter: CourseAdapter,
        private val course: ICourse
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onCourseSelected(course.id, course.type)
    }
}
