/*
 * Takes the room info returned by a course request and enters the live room through the live SDK
 * under the signed-in user's name. A missing room code and request failures are shown as toasts.
 */
package app.ui.course.listener

import app.net.ResultConsumer
import com.baijiayun.live.ui.LiveSDKWithUI
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.RoomInfo
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class EnterRoomCallback(val activity: CourseDetailActivity) :
    ResultConsumer<ResultBase<RoomInfo>?>() {
    override fun onSuccess(result: ResultBase<RoomInfo>?) {
        var code = result?.obj?.code
        // A null or empty code stops here, before the SDK is called. A missing user enters with an
        // empty name.
        if (code.isNullOrEmpty()) {
            activity.showToast("数据异常，稍后重试")
            return;
        }
        val user = activity.app.userInfo
        LiveSDKWithUI.enterRoom(
            activity,
            code,
            user?.userName ?: "",
            null,
            EnterRoomListener(this)
        )
    }

    override fun onFailure(code: String?, e: String?) {
        activity.showToast(e)
    }
}
