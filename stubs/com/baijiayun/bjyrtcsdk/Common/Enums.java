// Stand-in for the RTC SDK's Enums (com.baijiayun.bjyrtcsdk.Common): the stats log report types.
package com.baijiayun.bjyrtcsdk.Common;

public class Enums {
    public enum LogReportType {LOG_TYPE_STATIC, LOG_TYPE_DYNAMIC}
}
