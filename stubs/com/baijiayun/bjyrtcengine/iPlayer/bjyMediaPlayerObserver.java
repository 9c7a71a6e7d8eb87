// Stand-in for the RTC engine's bjyMediaPlayerObserver (com.baijiayun.bjyrtcengine.iPlayer): the player's events.
package com.baijiayun.bjyrtcengine.iPlayer;

public interface bjyMediaPlayerObserver {
    void onError(int what, int extra);
    void onPrepared();
}
