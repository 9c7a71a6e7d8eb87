/*
 * Holds one schedule slot parsed by Gson and derives display text from its dateTime string. Both
 * day() and week() parse dateTime with the pattern yyyy-MM-dd HH:mm:ss in the default locale, so
 * that field must match this pattern or parsing throws.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

import java.text.ChoiceFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class TimeScheduleInfo(
    @SerializedName("courseOid") val courseOid: String,
    @SerializedName("dateTime") val dateTime: String,
    @SerializedName("dsOid") val dsOid: String,
    @SerializedName("headerSign") val headerSign: Int,
    @SerializedName("mainOid") val mainOid: String,
    @SerializedName("orderOid") val orderOid: String,
    @SerializedName("sort") val sort: Int,
    @SerializedName("status") var status: Int,
    @SerializedName("studentOid") val studentOid: String,
    @SerializedName("timeVal") val timeVal: String,
    @SerializedName("tsOid") val tsOid: String,
    @SerializedName("type") val type: Int
) {
    /**
     * Parses dateTime and re-formats it with the output pattern held in sdfOutput, building new
     * formatters on each call.
     */
    fun day(): String {
        val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val sdfOutput = SimpleDateFormat("", Locale.getDefault())
        return sdfOutput.format(sdfInput.parse(dateTime) )
    }

    fun week(): String {
        val limits =
            doubleArrayOf(
                1.0,
                2.0,
                3.0,
                4.0,
                5.0,
                6.0,
                7.0
            )
        val dayOfWeekStrings =
            arrayOf(
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
        val form = ChoiceFormat(limits, dayOfWeekStrings)
        val dateApplyDay = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime)
        val c = Calendar.getInstance()
        c.time = dateApplyDay
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so against limits 1.0 to 7.0 the
        // ChoiceFormat picks entry n for day n. For example, a Wednesday gives 4 and selects the
        // fourth entry of dayOfWeekStrings.
        val dayOfWeek = c.get(Calendar.DAY_OF_WEEK)
        return form.format(dayOfWeek.toDouble())
    }
}
