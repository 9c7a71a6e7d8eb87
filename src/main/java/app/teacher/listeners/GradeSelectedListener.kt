/*
 * Grade spinner handler for TeacherActivity. It shows the chosen grade, sets the activity's
 * hierarchOid from the school list, reloads teachers, then rebuilds the subject choices for that
 * grade and reattaches them to the subject spinner.
 */
package app.teacher.listeners

import android.view.View
import android.widget.AdapterView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.HierarchSchoolInfo
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity
import org.angmarch.views.NiceSpinner
import java.util.ArrayList

class GradeSelectedListener(
        private val activity: TeacherActivity,
        private val gradeNames: List<*>,
        private val schools: List<*>,
        private val subjects: ArrayList<String>,
        private val subjectsByGrade: Map<*, *>
) :
        AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes gradeNames, so that list must be in the same order as the spinner's
        // entries.
        val gradeName = gradeNames[position] as String
        activity.findViewById<NiceSpinner>(R.id.grade)?.setTextInternal(gradeName)
        val searchRange = schools.filter { gradeName == (it as HierarchSchoolInfo).name }
        // The literal checked here is the one onNothingSelected writes back, and it clears the
        // filter; a grade with no school of the same name also gives null, and with several
        // matches the first one is used.
        activity.hierarchOid =
                if (gradeName == "年级") null
                else (searchRange.getOrNull(0) as HierarchSchoolInfo?)?.hierarchOid
        activity.loadTeachers(false)
        subjects.clear()
        // The list is cleared and refilled in place, so every holder of this list sees the new
        // entries; a grade missing from the map gives an empty list.
        subjects.addAll((subjectsByGrade[gradeName] as List<String>?) ?: ArrayList())
        activity.findViewById<NiceSpinner>(R.id.subject)?.attachDataSource(subjects)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        activity.findViewById<NiceSpinner>(R.id.grade)?.setTextInternal("年级")
    }

}
