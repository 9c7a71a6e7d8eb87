/*
 * Holds one course schedule entry read from JSON and turns its dateIndex text into a calendar-view
 * day.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName
import com.haibin.calendarview.Calendar as CalendarDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

 data class DateScheduleResponse(
    // 课程Oid
    @SerializedName("courseOid")
    val courseOid: String,
    // 日期索引
    @SerializedName("dateIndex")
    val dateIndex: String,
    // 课程时间表Oid
    @SerializedName("dsOid")
    val dsOid: String,
    // 用户oid
    @SerializedName("userOid")
    val userOid: String
) {
    fun getCalender(): CalendarDate {
        // dateIndex must match this pattern, or parse throws ParseException; the hours, minutes
        // and seconds are parsed but then dropped.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val dateFormated: Date = dateFormat.parse(dateIndex)
        val calendar = Calendar.getInstance()
        calendar.time = dateFormated
        val calendarDate = CalendarDate()
        calendarDate.setYear(calendar[Calendar.YEAR])
        // java.util.Calendar counts months from zero, so a March value reads as 2 and is stored as
        // 3.
        calendarDate.setMonth(calendar[Calendar.MONTH] + 1)
        calendarDate.setDay(calendar[Calendar.DAY_OF_MONTH])
        return calendarDate
    }
}
