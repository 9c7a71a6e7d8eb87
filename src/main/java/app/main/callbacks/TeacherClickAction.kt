/*
 * Ignores the clicked TextView and opens TeacherActivity with an empty id, using HomeFragment's
 * context, which must be non-null.
 */
package app.main.callbacks

import android.widget.TextView
import com.mimedex.jiazhongxiao.ui.main.HomeFragment
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity

class TeacherClickAction(private val fragment: HomeFragment) : ((TextView) -> Unit) {
    override fun invoke(textView: TextView) {

        TeacherActivity.start(fragment.context!!,"")
    }
}
