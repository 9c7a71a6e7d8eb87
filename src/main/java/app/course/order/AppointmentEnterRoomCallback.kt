/*
 * Turns a room request reply into live-room entry through the live SDK, or into a toast when the
 * reply fails or carries no room code.
 */
package app.course.order

import app.util.showToast
import app.net.ResultConsumer
import com.baijiayun.live.ui.LiveSDKWithUI
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.RoomInfo
import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity

class AppointmentEnterRoomCallback(val activity: AppointmentActivity) : ResultConsumer<ResultBase<RoomInfo>>() {
    override fun onSuccess(data: ResultBase<RoomInfo>?) {
        val roomId = data?.obj?.code

        // A null result, a null obj and an empty code all end here.
        if (roomId.isNullOrEmpty()) {
            showToast(activity, "数据异常，稍后重试")
            return
        }

        // Missing user info still enters the room, with an empty name.
        val userName = activity.app.userInfo?.userName ?: ""

        LiveSDKWithUI.enterRoom(activity, roomId!!, userName, null, AppointmentEnterRoomErrorListener(this))
    }

    override fun onFailure(code: String, msg: String) {
        showToast(activity, msg)
    }
}
