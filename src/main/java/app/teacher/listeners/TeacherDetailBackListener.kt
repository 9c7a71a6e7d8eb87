/*
 * Back button handler that forwards the click to TeacherDetailActivity.onBackPressed.
 */
package app.teacher.listeners

import android.view.View
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity

class TeacherDetailBackListener(private val activity: TeacherDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }

}
