package app.ui.course.listener

import android.view.View
import android.widget.AdapterView
import app.core.CourseRepository
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.course.CourseActivity
import org.angmarch.views.NiceSpinner

class SubjectSelectListener(private val activity: CourseActivity, private val subjectList: ArrayList<String>) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val selectedItem = subjectList[position]
        activity.findViewById<NiceSpinner>(R.id.subject)?.setTextInternal(selectedItem)

        // The placeholder "科目" clears the subject filter. Any other choice passes the oid that the
        // course map gives that subject name.
        activity.subjectOid = if (selectedItem == "科目") null else CourseRepository.instance.courseInfoMap.entries.firstOrNull { it.value == selectedItem }?.key
        activity.loadCourses(false)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Restores the placeholder text but keeps the current filter and does not reload.
        activity.findViewById<NiceSpinner>(R.id.subject)?.setTextInternal("科目")
    }


}
