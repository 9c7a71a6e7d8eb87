/*
 * Starts the verification-code countdown on the login popup once the code request succeeds; the
 * result body itself is never read.
 */
package app.main.callbacks

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.main.MainActivity

/**
 * A callback for verify code.
 */
class CodeCallback(private val activity: MainActivity) : ResultConsumer<ResultBase<String>>() {

    override fun onSuccess(result: ResultBase<String>?) {
        activity.loginPop.view.mtvVerificationCode?.startTimer()
    }
}
