package app.main.callbacks

import app.net.ResultConsumer
import app.util.helper.toast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.UserInfo
import com.mimedex.jiazhongxiao.ui.main.MainActivity

class UserInfoCallback(private val activity: MainActivity) : ResultConsumer<ResultBase<UserInfo>>() {
    override fun onFailure(code: String?, msg: String?) {
        activity.errorConsumer.showError(msg)
    }

    override fun onSuccess2(result: ResultBase<UserInfo>?) {
        activity.toast(result?.msg)
        // On success the login popup switches to mode 1; errors go through the activity's error
        // consumer.
        activity.loginPopup.switchMode(1)
    }
}
