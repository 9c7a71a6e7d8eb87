/*
 * Subject spinner handler for TeacherActivity that shows the chosen subject, sets courseTypeName
 * and reloads teachers.
 */
package app.teacher.listeners

import android.view.View
import android.widget.AdapterView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity
import org.angmarch.views.NiceSpinner
import java.util.ArrayList

class SubjectSelectedListener(private val activity: TeacherActivity, private val subjects: ArrayList<*>) :
        AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes subjects, which must match the entries attached to the subject
        // spinner.
        val subjectName = subjects[position] as String
        activity.findViewById<NiceSpinner>(R.id.subject)?.setTextInternal(subjectName)
        // The same literal that onNothingSelected shows clears the subject filter by setting null.
        activity.courseTypeName = if (subjectName == "科目") null else subjectName
        activity.loadTeachers(false)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        activity.findViewById<NiceSpinner>(R.id.subject)?.setTextInternal("科目")
    }

}
