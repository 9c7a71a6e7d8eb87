/*
 * Shows a returned HTML document's content and title in the main activity's privacy dialog;
 * failures are swallowed by the empty onFailure.
 */
package app.main.callbacks

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.HtmlStringInfo
import com.mimedex.jiazhongxiao.ui.main.MainActivity

class HtmlCallback(private val activity: MainActivity) : ResultConsumer<ResultBase<HtmlStringInfo>>() {

    override fun onFailure(code: String?, msg: String?) {
    }

    override fun onSuccess(result: ResultBase<HtmlStringInfo>?) {
        // No dialog appears when either the result or its obj is null.
        result?.obj?.let {
            activity.showPrivacyDialog(it.content, it.title)
        }
    }
}
