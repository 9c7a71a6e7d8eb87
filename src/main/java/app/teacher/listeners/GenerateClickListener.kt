/*
 * Click handler that hands the generate button press to the activity's submitTimetable.
 */
package app.teacher.listeners

import android.view.View
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class GenerateClickListener(
        private val activity: SelectClassTimeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.submitTimetable()
    }
}
