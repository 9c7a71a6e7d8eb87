/*
 * Handles the room lookup result for the course calendar: with a room code it enters the live room
 * under the signed-in user's name, otherwise it shows a toast.
 */
package app.course.order

import app.util.showToast
import app.net.ResultConsumer
import com.baijiayun.live.ui.LiveSDKWithUI
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.RoomInfo
import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity

class EnterRoomCallback(val activity: CourseCalendarActivity) : ResultConsumer<ResultBase<RoomInfo>>() {
    override fun accept(result: ResultBase<RoomInfo>?) {
        val code = result?.obj?.let {
            it.code
        }
        // A null result, a missing obj or an empty code all land here, so enterRoom is never given
        // an empty code.
        if (code.isNullOrEmpty()) {
            showToast(activity, "数据异常，稍后重试")
        } else {
            // With no user info the name passed is an empty string.
            val userName = activity.app.userInfo?.userName ?: ""
            LiveSDKWithUI.enterRoom(
                activity,
                code,
                userName,
                null,
                LiveEnterListener(this)
            )
        }
    }

    /**
     * A failed request shows the message it carries as a toast.
     */
    override fun onFailure(code: String?, msg: String?) {
        showToast(activity, msg)
    }
}
