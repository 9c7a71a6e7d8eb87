// Stand-in for the live-class SDK's RTC down-stream states.
package com.baijiayun.livecore.wrapper.model;

public enum LPRTCDownStreamStatus {PUBLISHED, SUBSCRIBING, SUBSCRIBING_AUDIO, SUBSCRIBED, UNSUBSCRIBING}
