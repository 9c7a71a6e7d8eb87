/*
 * On click, dismisses MainActivity's privacy dialog and clears the repository's
 * isShowPrivacyAgreement flag. If privacyDialog is null, nothing is dismissed, but the flag is
 * still cleared.
 */
package app.main.callbacks

import android.view.View
import com.mimedex.jiazhongxiao.ui.main.MainActivity
import app.core.CourseRepository

@Suppress("unused")
class DialogDismissListener(private val activity: MainActivity, title: String, content: String) : View.OnClickListener {

  override fun onClick(v: View?) {
    this.activity.privacyDialog?.dismiss()
    CourseRepository.getInstance().isShowPrivacyAgreement = false
  }
}
