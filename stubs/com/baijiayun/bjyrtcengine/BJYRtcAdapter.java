// Stand-in for the RTC engine's BJYRtcAdapter (com.baijiayun.bjyrtcengine): the room, stream and screenshot state its callbacks use.
package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class BJYRtcAdapter {
    public boolean bFrontCamera = true;
    public BJYRtcEventObserver mRtcEventObserver;
    public Object mRoomInfo;
    public Handler mScreenshotThreadHandler;
    public Context mContext;
    public String mScreenshotFileName;

    public void closeSessions() {
        Log.i("bjyrtc-BJYRtcAdapter", "close sessions");
    }

    public void leaveRoom() {
        Log.i("bjyrtc-BJYRtcAdapter", "leave room " + mRoomInfo);
    }

    public void joinRoom(Object roomInfo) {
        mRoomInfo = roomInfo;
    }

    public void stopOrRestartAvStream(boolean stop, String streamId) {
        Log.i("bjyrtc-BJYRtcAdapter", (stop ? "stop " : "pull ") + streamId);
    }

    public void phoneStateChanged(boolean inCall) {
        Log.i("bjyrtc-BJYRtcAdapter", "phone call: " + inCall);
    }
}
