// Stand-in for the RTC SDK's Errors (com.baijiayun.bjyrtcsdk.Common): the error codes its peers report.
package com.baijiayun.bjyrtcsdk.Common;

public enum Errors {
    E20004(20004, "publish state error"),
    E50000(50000, "json error");

    public final int num;
    public final String message;
    public int remoteNum;

    Errors(int num, String message) {
        this.num = num;
        this.message = message;
    }
}
