package app.ui.adapter

import app.core.Logger
import com.baijiayun.live.ui.LiveSDKWithUI

/**
 * Reacts to live-room entry errors only by logging the message under the course adapter's tag.
 */
class LiveEnterRoomListener(
        private val callback: LiveRoomCallback
) : LiveSDKWithUI.LiveSDKEnterRoomListener {
    override fun onError(msg: String?) {
        Logger.debug(callback.adapter.tag, "msg = $msg")
    }
}
