/*
 * Reacts to a grade chosen in the grade spinner. It shows the grade's name, sets the activity's
 * grade filter and reloads courses, then replaces the subject spinner's items with that grade's
 * subjects.
 */
package app.ui.course.listener

import android.view.View
import android.widget.AdapterView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.HierarchSchoolInfo
import com.mimedex.jiazhongxiao.ui.course.CourseActivity
import org.angmarch.views.NiceSpinner

class GradeSelectListener(private val activity: CourseActivity,
                          private val gradeList: List<String>,
                          private val schoolList: List<HierarchSchoolInfo>,
                          private val subjects: ArrayList<String>,
                          private val subjectMap: Map<String, List<String>>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedItem = gradeList[position]

        activity.findViewById<NiceSpinner>(R.id.grade)?.setTextInternal(selectedItem)

        //找出与选中年级同名的项
        var hierarchList = schoolList.filter { selectedItem == it.name }
        // The placeholder "年级" clears the grade filter. Any other grade takes the oid of the first
        // school entry with the same name, or null when no entry matches.
        activity.gradeOid = if (selectedItem == "年级") null else hierarchList.firstOrNull()?.hierarchOid
        activity.loadCourses(false)

        // The shared subjects list is cleared and refilled in place, so it keeps its identity. A
        // grade that is not in the map leaves the list empty.
        subjects.clear()
        val subject = subjectMap[selectedItem]
        subjects.addAll(subject ?: ArrayList())

        activity.findViewById<NiceSpinner>(R.id.subject)?.attachDataSource(subjects) //重新更新适配器
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        activity.findViewById<NiceSpinner>(R.id.grade)?.setTextInternal("年级")
    }


}
