// Stand-in for the live-class SDK's RTC play requests.
package com.baijiayun.livecore.wrapper.model;

public enum LPRTCUserAction {PLAY_VIDEO, PLAY_AUDIO, PLAY_CLOSE}
