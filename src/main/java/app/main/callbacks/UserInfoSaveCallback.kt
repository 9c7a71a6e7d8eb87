/*
 * After profile changes are saved, shows the server's message, copies the returned fields into the
 * app's user info, broadcasts an update event and closes the popup.
 */
package app.main.callbacks

import app.core.EventKeys
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.net.ResultConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.UserInfo

class UserInfoSaveCallback(private val fragment: MineFragment) :
    ResultConsumer<ResultBase<UserInfo>>() {
    override fun onSuccess(result: ResultBase<UserInfo>?) {

        val msg = result?.msg ?: ""
        fragment.activity?.let { showToast(it, msg) }

        val newer = result?.obj

        val info = fragment.app.userInfo

        // If the response has no object, all four fields become null; if the app holds no user
        // info, nothing is copied.
        with(info) {
            this?.headPhoto = newer?.headPhoto
            this?.userName = newer?.userName
            this?.sex = newer?.sex
            this?.birthday = newer?.birthday
        }

        fragment.app.userInfo = info
        // Posted on the default EventBus after the stored user info has been replaced.
        EventDispatcher.getDefault().post(EventKeys.updateUserInfoEvent)

        fragment.personInfoPopup.dismiss()
    }
}
