/*
 * Opens the teacher detail screen for the tapped teacher's oid.
 */
package app.ui.adapter

import android.view.View
import app.teacher.listeners.TeacherItemClickHandler
import com.mimedex.jiazhongxiao.data.TeacherInfo
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity

class TeacherClickListener(
        private val adapter: TeacherAdapter,
        private val info: TeacherInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Nothing happens without a listener. A listener that is not a TeacherItemClickHandler
        // makes the cast throw ClassCastException. The launch context comes from that handler's
        // activity, not from the adapter.
        adapter.listener?.let {
            TeacherDetailActivity.start(
                    ((it as TeacherItemClickHandler).activity.getActivityContext()),
                    info.oid
            )
        }
    }
}
