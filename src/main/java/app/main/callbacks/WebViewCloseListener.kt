/*
 * Finishes the given WebViewActivity when the attached view is clicked, whatever view was tapped.
 */
package app.main.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.ui.main.WebViewActivity

@Suppress("unused")
class WebViewCloseListener(private val activity: WebViewActivity) : View.OnClickListener {

  override fun onClick(v: View?) {
    this.activity.finish()
  }
}
