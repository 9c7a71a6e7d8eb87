/*
 * Holds one schedule entry that Gson reads from JSON, with each field bound to the key named in
 * its SerializedName annotation, and builds a chapter label from the entry's index and title.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ClassScheduleInfo(

    @SerializedName("beginDate")
    val beginDate: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("courseIndex")
    val courseIndex: Int,
    @SerializedName("courseOid")
    val courseOid: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("isDelete")
    val isDelete: Int,
    @SerializedName("isUpdate")
    val isUpdate: Int,
    @SerializedName("knobOid")
    val knobOid: String,
    @SerializedName("mainOid")
    val mainOid: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("resourceUrl")
    val resourceUrl: String,
    @SerializedName("resourseType")
    val resourseType: Int,
    @SerializedName("timeLength")
    val timeLength: BigDecimal,
    @SerializedName("titile")
    val titile: String,
    @SerializedName("updateTime")
    val updateTime: String
) {
    /**
     * Puts the course index directly in front of the title with no separator, since the empty
     * string adds nothing; courseIndex 3 and titile "Intro" give "3Intro".
     */
    fun chapterTitile(): String {
        return "$courseIndex" + "" + titile
    }
}
