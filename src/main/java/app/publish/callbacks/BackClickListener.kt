/*
 * Makes a click on the attached view act like the back key on the exhibit detail screen.
 */
package app.publish.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity

class BackClickListener(private val activity: ExhibitDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
