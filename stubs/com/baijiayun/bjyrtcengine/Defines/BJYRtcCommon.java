// Stand-in for the RTC engine's common enums of the live-class SDK.
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcCommon {
    public enum BJYRtcRenderMode {BJYRtcRenderModeFill, BJYRtcRenderModeFit}

    public enum BJYSessionType {BJY_SESSION_CAMERA_MASTER}

    public enum BJYStateCode {}
}
