/*
 * On click, asks the application to finish all its activities, then finishes the given
 * MainActivity as well.
 */
package app.main.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.ui.main.MainActivity

@Suppress("unused")
class ExitClickListener(private val activity: MainActivity, title: String, content: String) : View.OnClickListener {

  override fun onClick(v: View?) {
    this.activity.app.finishAllActivities()
    this.activity.finish()
  }
}
