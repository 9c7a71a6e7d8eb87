// Stand-in for the RTC engine's BJYRtcErrors (com.baijiayun.bjyrtcengine.Defines): an engine error with its codes.
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcErrors {
    public static final BJYRtcErrors DYNAMIC_ERROR = new BJYRtcErrors();

    public int errCode;
    public String errDescription;
    public int serverErrCode;

    public void setErrCode(int errCode) { this.errCode = errCode; }
    public void setErrDescription(String errDescription) { this.errDescription = errDescription; }
    public void setServerErrCode(int serverErrCode) { this.serverErrCode = serverErrCode; }
    public int getErrCode() { return errCode; }
}
