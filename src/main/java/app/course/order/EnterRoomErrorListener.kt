/*
 * Logs live SDK enter-room errors from order detail entry under the activity's tag, without
 * telling the user.
 */
package app.course.order

import app.core.Logger
import com.baijiayun.live.ui.LiveSDKWithUI

class EnterRoomErrorListener(private val owner: OrderDetailEnterRoomCallback) : LiveSDKWithUI.LiveSDKEnterRoomListener {
    override fun onError(msg: String?) {
        Logger.debug(owner.activity.TAG, "msg = $msg")
    }
}
