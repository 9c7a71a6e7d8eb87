/*
 * Completes a login request. On success it toasts the server message, stores the user, broadcasts
 * a change event, then clears and closes the login popup; failures go to the activity's error
 * display.
 */
package app.main.callbacks

import app.core.EventKeys
import app.net.ResultConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.UserInfo
import com.mimedex.jiazhongxiao.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus

class LoginCallback(private val activity: MainActivity) : ResultConsumer<ResultBase<UserInfo>>() {
    override fun onFailure(code: String?, msg: String?) {
        activity.activityCallback.showError(msg)
    }

    override fun onSuccess(result: ResultBase<UserInfo>?) {
        showToast(activity, result?.msg)
        val userInfo = result?.obj
        activity.app.userInfo = userInfo
        // Posted only after the user is stored, so any subscriber that reads the app's user info
        // finds the new value.
        EventBus.getDefault().post(EventKeys.changeEvent)
        activity.loginPop.clearInputs()
        activity.loginPop.dismissDialog()
        userInfo?.accid
        userInfo?.token
    }
}
