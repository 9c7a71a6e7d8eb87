/*
 * Ignores the clicked TextView and opens CourseActivity with an empty id, using HomeFragment's
 * context, which must be non-null.
 */
package app.main.callbacks

import android.widget.TextView
import com.mimedex.jiazhongxiao.ui.course.CourseActivity
import com.mimedex.jiazhongxiao.ui.main.HomeFragment

class CourseClickAction(private val fragment: HomeFragment) : ((TextView) -> Unit) {
    override fun invoke(textView: TextView) {
        CourseActivity.start(fragment.context!!,"")
    }
}
