package app.ui.adapter

import app.net.ResultConsumer
import com.baijiayun.live.ui.LiveSDKWithUI
import com.mimedex.jiazhongxiao.App
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.RoomInfo

/**
 * Enters a live room once the room-detail request succeeds.
 */
class LiveRoomCallback(
    val adapter: CourseAdapter
) : ResultConsumer<ResultBase<RoomInfo>>() {
    override fun onSuccess(data: ResultBase<RoomInfo>?) {
        val code = data?.obj?.code
        // A null reply, a missing obj, or an empty code stops here without entering a room.
        if (code.isNullOrEmpty()) {
            return
        }
        val context = adapter.adapterContext
        val user = App.getInstance().userInfo
        // A missing user or user name enters with an empty name rather than failing.
        LiveSDKWithUI.enterRoom(
            context, code, user?.userName ?: "", null,
            LiveEnterRoomListener(this)
        )
    }

    /**
     * Failures are ignored, so a failed room lookup shows nothing here.
     */
    override fun onFailure(errCode: String?, msg: String?) {
    }

}
