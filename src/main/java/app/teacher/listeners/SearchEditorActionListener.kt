/*
 * Search-key handler for TeacherActivity that stores the trimmed query, resets paging and reloads
 * the teacher list.
 */
package app.teacher.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity

class SearchEditorActionListener(private val activity: TeacherActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchText = activity.findViewById<EditText>(R.id.edit_query)?.text?.trim().toString()
            // Paging restarts at 1 so a new search does not keep the page reached by scrolling.
            activity.pageNumber = 1
            activity.loadTeachers(false)
            // Returning true consumes the search action; any other action returns false so the
            // default handling still runs.
            return true
        }
        return false
    }

}
