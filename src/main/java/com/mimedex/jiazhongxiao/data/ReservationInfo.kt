/*
 * Holds a reservation record parsed by Gson from same-named JSON keys and presents it through
 * IReservation, where each override either forwards a stored field or returns a constant. Nothing
 * is cached, so every getter recomputes from the constructor values.
 */
package com.mimedex.jiazhongxiao.data

import app.util.toImageUrl
import com.google.gson.annotations.SerializedName

data class ReservationInfo(
    @SerializedName("courseMainPhoto")
    val courseMainPhoto: String,
    @SerializedName("courseName")
    val courseName: String,
    @SerializedName("courseOid")
    val courseOid: String,
    @SerializedName("orderOid")
    val orderOidX: String,
    @SerializedName("courseTypeName")
    val courseTypeName: String,
    @SerializedName("hierarchName")
    val hierarchName: String,
    @SerializedName("mainUserName")
    val mainUserName: String,
    @SerializedName("method")
    val method: Int,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("subscribeOid")
    val subscribeOid: String,
) : IReservation {
    /**
     * Converted through toImageUrl on every read, so the raw photo string stays in
     * courseMainPhoto.
     */
    override val courseImg: Any
        get() = courseMainPhoto.toImageUrl()
    override val courseTeacher: String
        get() = mainUserName
    override val courseTitle: String
        get() = courseName
    override val grade: String
        get() = hierarchName
    override val introduction: String
        get() = ""
    override val id: String
        get() = courseOid
    override val orderId: String
        get() = orderOidX
    /**
     * The constructor property is named orderOidX so the JSON key orderOid can feed both orderId
     * and this override without a name clash.
     */
    override val orderOid: String
        get() = orderOidX
    override val liveTime: String
        get() = startTime

    override val reservationStatus: Int
        get() = status
    override val subject: String
        get() = courseTypeName

    override val teacherAvatar: String
        get() = ""

    override val type: Int
        get() = method
    override val typeName: String
        get() = if (method == 1) "" else if (method == 2) "" else ""
    /**
     * Uses the same source as liveTime, since no separate update time is parsed.
     */
    override val updateTime: String
        get() = startTime

    /**
     * Fixed at 2 for every instance, whatever the JSON holds.
     */
    override val isBuy: Int get() = 2
}
