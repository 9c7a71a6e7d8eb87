/*
 * Holds a teacher record parsed by Gson and exposes it through the IUser interface, so teacher
 * data can be used wherever an IUser is expected. Several fields also accept an alternate JSON
 * key, so one class can read payloads that name the same value differently.
 */
package com.mimedex.jiazhongxiao.data

import app.util.toImageUrl

import com.google.gson.annotations.SerializedName

/**
 * 老师
 */
data class TeacherInfo(
    @SerializedName("courseTypeName") val courseTypeName: String,
    @SerializedName(
        value = "headImg",
        alternate = ["headphoto"]
    ) val headImg: String,
    @SerializedName("hierarchName") val hierarchName: String,
    @SerializedName("hierarchOid") val hierarchOid: String,
    @SerializedName(
        value = "name",
        alternate = ["userName"]
    ) val name: String,
    @SerializedName("oid") val oid: String,
    @SerializedName(
        value = "teacherInfo",
        alternate = ["content"]
    ) val teacherInfo: String,
    @SerializedName("topicOid") val topicOid: String,
    @SerializedName("recourseFile") val recourseFile: String

) :IUser{

    override val userOid: String
        get() = oid

    override val userName: String
        get() = name

    /**
     * Converted with toImageUrl on every read, while the stored headImg keeps the value as
     * received.
     */
    override val headeImage: String
        get() = headImg.toImageUrl()

    override val userSummary: String
        get() = teacherInfo

    override val isTeacher: Boolean
        get() = true
}
