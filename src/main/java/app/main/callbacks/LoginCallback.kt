package app.main.callbacks

import app.core.EventKeys
import app.net.ResultConsumer
import app.util.helper.toast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.UserInfo
import com.mimedex.jiazhongxiao.ui.main.MainActivity
import messaging.EventDispatcher

class LoginCallback(private val activity: MainActivity) : ResultConsumer<ResultBase<UserInfo>>() {
    override fun onFailure(code: String?, msg: String?) {
        activity.errorConsumer.showError(msg)
    }

    override fun onSuccess2(result: ResultBase<UserInfo>?) {
        activity.toast(result?.msg)
        val userInfo = result?.obj
        // The user is stored before the change event is published, so a listener reading it then
        // finds the new user; the popup is cleared and closed afterwards.
        activity.app.userInfo = userInfo
        EventDispatcher.instance().publish(EventKeys.changeEvent)
        activity.loginPopup.clearInputs()
        activity.loginPopup.dismissDialog()
        userInfo?.accid
        userInfo?.token
    }
}
