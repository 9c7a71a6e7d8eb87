// Stand-in for the live-class SDK's native-stream player: passes the native player's reports on to the AV listener.
package com.baijiayun.livecore.wrapper.impl;

import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.listener.LPAVListener;

import java.util.HashSet;
import java.util.Set;

public class LPPlayerImpl implements LPPlayer {
    public final Set<Integer> playing = new HashSet<>();
    public int videoWidth;
    public int videoHeight;

    /** Connection to the server failed. */
    public void reportConnectFailed(int streamId, LPAVListener listener) {
        if (listener != null) listener.onAVConnectFailed(String.valueOf(streamId));
    }

    /** Playing failed. */
    public void reportPlayFailed(int streamId, LPAVListener listener) {
        playing.remove(streamId);
        if (listener != null) listener.onAVPlayFailed(String.valueOf(streamId));
    }

    /** Playing lags. */
    public void reportPlayLag(int streamId, int lagTime, LPAVListener listener) {
        if (listener != null) listener.onPlayLag(String.valueOf(streamId), lagTime);
    }

    /** The stream switched its server. */
    public void reportPlaySwitch(int streamId, LPAVListener listener) {
        if (listener != null) listener.onPlaySwitch(String.valueOf(streamId), getLinkType(), null, 0);
    }

    public void onAVPlaySuccess(int streamId) {
        playing.add(streamId);
    }

    public void onStreamVideoSizeChanged(int streamId, int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }
}
