// Stand-in for the live-class SDK's player listener.
package com.baijiayun.livecore.wrapper.listener;

public interface LPPlayerListener {
    void onReadyToPlay(String uid);

    void onPlayVideoSuccess(String uid);

    void onPlayAudioSuccess(String uid);

    void onPlayClose(String uid);
}
