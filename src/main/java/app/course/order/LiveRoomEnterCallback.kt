/*
 * Takes the room lookup result and opens the live room through the SDK, or shows a toast when the
 * room code is missing or the request fails.
 */
package app.course.order

import app.util.showToast
import app.net.ResultConsumer
import com.baijiayun.live.ui.LiveSDKWithUI
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.RoomInfo
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class LiveRoomEnterCallback(val activity: OrderListActivity) : ResultConsumer<ResultBase<RoomInfo>>() {

    override fun onSuccess(result: ResultBase<RoomInfo>?) {
        val roomCode = result?.obj?.code
        // isNullOrEmpty covers a null result, a null body and an empty code, so enterRoom never
        // gets a blank room code.
        if (roomCode.isNullOrEmpty()) {
            showToast(activity, "数据异常，稍后重试")
            return
        }

        val userInfo = activity.app.userInfo
        // A missing user falls back to an empty user name.
        LiveSDKWithUI.enterRoom(activity,
                roomCode,
                userInfo?.userName ?: "",
                null,
                LiveEnterRoomListener(this))
    }

    override fun onFailure(code: String, msg: String) {
        showToast(activity, msg)
    }

}
