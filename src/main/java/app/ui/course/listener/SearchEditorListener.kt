/*
 * Runs a course search when the keyboard's search action fires. The trimmed text from the query
 * box becomes the search text, paging restarts at 1 and the courses reload.
 */
package app.ui.course.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.course.CourseActivity

class SearchEditorListener(private val activity: CourseActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            var queryText = activity.findViewById<EditText>(R.id.edit_query)?.text?.trim()
            activity.searchText = queryText.toString()
            activity.pageIndex = 1
            activity.loadCourses(false)
            return true
        }

        // Any other action returns false, so the editor's default handling still runs.
        return false
    }


}
