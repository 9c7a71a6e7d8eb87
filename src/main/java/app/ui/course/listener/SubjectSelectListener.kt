package app.ui.course.listener

import android.view.View
import android.widget.AdapterView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.course.CourseActivity
import org.angmarch.views.NiceSpinner

class SubjectSelectListener(private val activity: CourseActivity, private val subjectList: ArrayList<String>) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        val selectedItem = subjectList[position]
        activity.findViewById<NiceSpinner>(R.id.subject)?.setTextInternal(selectedItem)

        // The placeholder "科目" clears the subject filter. Any other choice passes the subject name
        // itself as the filter value.
        activity.setSubjectOid(if (selectedItem == "科目") null else selectedItem)
        activity.loadCourses(false)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Restores the placeholder text but keeps the current filter and does not reload.
        activity.findViewById<NiceSpinner>(R.id.subject)?.setTextInternal("科目")
    }


}
