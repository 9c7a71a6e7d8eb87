/*
 * Handles the search key on the main screen's search field. The typed text goes to CourseActivity
 * when the type label equals the first entry of searchTypes, and to TeacherActivity otherwise.
 */
package app.main.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.course.CourseActivity
import com.mimedex.jiazhongxiao.ui.main.MainActivity
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity

class SearchEditorListener(private val activity: MainActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // If the view is not found, toString on the null text yields the string "null", which
            // is then passed on as the name.
            val name = activity.findViewById<EditText>(R.id.searech)?.text.toString()
            val type = activity.findViewById<TextView>(R.id.searchType)?.text.toString()
            if (type == activity.searchTypes.get(0)) {
                CourseActivity.start(activity.activityContext, name)
            } else {
                TeacherActivity.start(activity.activityContext, name)
            }
            // Only the search action is consumed; every other action returns false and keeps its
            // default handling.
            return true
        }
        return false
    }
}
