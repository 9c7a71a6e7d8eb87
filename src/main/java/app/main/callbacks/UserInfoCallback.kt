/*
 * On a successful user-info request it toasts the server message and switches the login popup to
 * mode 1; failures go to the activity's error display.
 */
package app.main.callbacks

import app.net.ResultConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.UserInfo
import com.mimedex.jiazhongxiao.ui.main.MainActivity

class UserInfoCallback(private val activity: MainActivity) : ResultConsumer<ResultBase<UserInfo>>() {
    override fun onFailure(code: String?, msg: String?) {
        activity.activityCallback.showError(msg)
    }

    override fun onSuccess(result: ResultBase<UserInfo>?) {
        showToast(activity, result?.msg)
        activity.loginPop.switchMode(1)
    }
}
