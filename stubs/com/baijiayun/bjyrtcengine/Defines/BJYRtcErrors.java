// Stand-in for the RTC engine's error (com.baijiayun.bjyrtcengine.Defines): its code, description and server code.
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcErrors {
    public static final BJYRtcErrors DYNAMIC_ERROR = new BJYRtcErrors(0);

    public int errCode;
    public String errDescription;
    public int serverErrCode;

    public BJYRtcErrors(int errCode) {
        this.errCode = errCode;
    }

    public void setErrCode(int errCode) { this.errCode = errCode; }
    public void setErrDescription(String errDescription) { this.errDescription = errDescription; }
    public void setServerErrCode(int serverErrCode) { this.serverErrCode = serverErrCode; }
    public int getErrCode() { return errCode; }
}
