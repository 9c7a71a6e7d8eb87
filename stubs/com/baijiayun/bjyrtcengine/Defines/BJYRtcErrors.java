// Stand-in for the RTC engine's error of the live-class SDK: its code.
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcErrors {
    private final int errCode;

    public BJYRtcErrors(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() { return errCode; }
}
