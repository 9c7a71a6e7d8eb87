/*
 * Wraps a Gson response whose data map keeps the key order it was filled in, beside an oids
 * string.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

data class CourseTimeScheduleResponse(
    @SerializedName("data")
    val `data`: LinkedHashMap<String, String>,
    @SerializedName("oids")
    val oids: String
)
