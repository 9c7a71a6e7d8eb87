/*
 * Handles live room entry errors by logging the message under the order list activity's tag.
 */
package app.course.order

import app.core.Logger
import com.baijiayun.live.ui.LiveSDKWithUI

class LiveEnterRoomListener(val parent: LiveRoomEnterCallback) : LiveSDKWithUI.LiveSDKEnterRoomListener {

    override fun onError(msg: String?) {
        Logger.debug(parent.activity.TAG, "msg = $msg")
    }

}
