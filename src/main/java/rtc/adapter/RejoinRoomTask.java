/*
 * Reconnects by leaving the room and then joining it again with the adapter's stored room info.
 */
package rtc.adapter;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;

public class RejoinRoomTask implements Runnable {
    public final BJYRtcAdapter adapter;

    public RejoinRoomTask(BJYRtcAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.leaveRoom();
        adapter.joinRoom(adapter.mRoomInfo);
    }
}
