/*
 * Logs live room entry errors under the calendar activity's tag, reached through the parent
 * callback; the user sees nothing.
 */
package app.course.order

import app.core.Logger
import com.baijiayun.live.ui.LiveSDKWithUI

class LiveEnterListener(val parent: EnterRoomCallback) :
    LiveSDKWithUI.LiveSDKEnterRoomListener {
    override fun onError(msg: String?) {
        Logger.debug(parent.activity.TAG, "msg = $msg")
    }
}
