/*
 * Routes a view click to the activity's onBackPressed, so the button acts like a back press.
 */
package app.teacher.listeners

import android.view.View
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class BackClickListener(
        private val activity: SelectClassTimeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
