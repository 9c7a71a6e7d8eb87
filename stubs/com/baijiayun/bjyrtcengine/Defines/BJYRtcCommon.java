// Stand-in for the RTC engine's common enums (com.baijiayun.bjyrtcengine.Defines): render modes, session types and preview state codes.
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcCommon {
    public enum BJYRtcRenderMode {BJYRtcRenderModeFill, BJYRtcRenderModeFit}

    public enum BJYSessionType {BJY_SESSION_CAMERA_MASTER}

    public enum BJYStateCode {BJY_PREVIEW_ACCEPTED, BJY_PREVIEW_AFTER_SWITCH}
}
