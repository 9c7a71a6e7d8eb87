// Stand-in for the live-class SDK's speak-apply countdown listener.
package com.baijiayun.livecore.listener;

public interface OnSpeakApplyCountDownListener {
    void onTimeOut();
}
