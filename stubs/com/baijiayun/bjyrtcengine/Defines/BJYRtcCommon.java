// Stand-in for the RTC engine's BJYRtcCommon (com.baijiayun.bjyrtcengine.Defines): the preview state codes.
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcCommon {
    public enum BJYStateCode {BJY_PREVIEW_ACCEPTED, BJY_PREVIEW_AFTER_SWITCH}
}
