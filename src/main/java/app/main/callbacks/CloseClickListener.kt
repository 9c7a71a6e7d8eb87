/*
 * Finishes the given XQWebViewActivity when the attached view is clicked, whatever view was
 * tapped.
 */
package app.main.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.ui.main.XQWebViewActivity

@Suppress("unused")
class CloseClickListener(private val activity: XQWebViewActivity) : View.OnClickListener {

  override fun onClick(v: View?) {
    this.activity.finish()
  }
}
