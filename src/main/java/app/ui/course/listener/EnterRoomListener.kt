/*
 * Logs errors from entering a live room under the course detail activity's tag. Nothing is shown
 * to the user.
 */
package app.ui.course.listener

import app.core.Logger
import com.baijiayun.live.ui.LiveSDKWithUI

class EnterRoomListener(private val callback: EnterRoomCallback) :
    LiveSDKWithUI.LiveSDKEnterRoomListener {
    override fun onError(msg: String?) {
        Logger.debug(callback.activity.TAG, "msg = " + msg)
    }

}
