/*
 * Course entry from an order, read by Gson and exposed through ICourse so it can be used wherever
 * an ICourse is expected. Only id, title, type, image and orderId come from the parsed fields, and
 * the other text properties return empty strings.
 */
package com.mimedex.jiazhongxiao.data

import app.util.toImageUrl
import com.google.gson.annotations.SerializedName

/**
 * 课程
 *
 */
data class OrderCourse(
    @SerializedName("courseName")
    val courseName: String,
    @SerializedName("method")
    val method: Int,
    @SerializedName("courseOid")
    val courseOid:String,
    @SerializedName("photos")
    val photos: String,

    @SerializedName("orderOid")
    val orderOid:String
):ICourse {
    override val introduction: String
        get() = ""

    override val id: String
        get() = "$courseOid"

    override val courseTitle: String
        get() = "$courseName"

    override val typeName: String
        get() = when(method){
            1 ->""
            2 ->""
            else ->""
        }

    override val courseTeacher: String
        get() = ""
    /**
     * photos is converted through toImageUrl again on each read.
     */
    override val courseImg: Any
        get() = photos.toImageUrl()
    override val type: Int
        get() = method
    override val grade: String
        get() = ""
    override val liveTime: String
        get() = ""
    override val teacherAvatar: String
        get() = ""
    override val subject: String
        get() = ""
    override val updateTime: String
        get() = ""
    override val orderId: String
        get() = orderOid
    /**
     * Fixed at 2 for every instance, no matter what was parsed.
     */
    override val isBuy: Int
        get() =2
}
