/*
 * Gson model for one order record, holding course details, identifiers, money, status codes and
 * timing as parsed from JSON. Its methods and properties turn these raw fields into display text
 * by branching on method or orderStatus, so the parsed fields themselves stay unformatted.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

/**
 * hierarchName is filled from either the hierarchName or the hierarchSchoolName JSON key,
 * whichever the payload carries.
 */
data class OrderInfo(
    @SerializedName("courseCount")
    val courseCount: Int,
    @SerializedName("courseMainPhoto")
    val courseMainPhoto: String,
    @SerializedName("courseName")
    val courseName: String,
    @SerializedName("courseTime")
    val courseTime: String,
    @SerializedName("courseTypeName")
    val courseTypeName: String,
    @SerializedName(value = "hierarchName",alternate = ["hierarchSchoolName"])
    val hierarchName: String,
    @SerializedName("mainUserName")
    val mainUserName: String,
    @SerializedName("method")
    val method: Int,
    @SerializedName("money")
    val money: Int,
    @SerializedName("orderNo")
    val orderNo: String,

    @SerializedName("orderOid")
    val orderOid: String,
    @SerializedName("courseOid")
    val courseOid: String,

    @SerializedName("orderStatus")
    val orderStatus: Int,
    @SerializedName("isEvaluate")
    val isEvaluate: Int,

    @SerializedName("orderTime")
    val orderTime: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("timeLength")
    val timeLength: Int,
    @SerializedName("tsOids")
    val tsOids: String
) {
    /**
     * Joins orderNo and orderTime directly, with no separator between them.
     */
    fun orderInfo(): String {
        return "$orderNo$orderTime"
    }
    fun showCourseTime():String{
            return when(method){
                1-> "${courseTime}"
                2->"${courseTime}"
                else-> "${courseTime}"

            }
    }

    /**
     * Any code outside 1 to 5 falls to the else branch.
     */
    fun orderStatusStr(): String {
        return when (orderStatus) {
            1 -> ""
            2 -> ""
            3 -> ""
            4 -> ""
            5-> ""
            else -> ""
        }
    }

    /**
     * Built from courseName each time it is read.
     */
    val courseTitle: String
        get() = "$courseName"

    val typeName: String
        get() = when(method){
            1 ->""
            2 ->""
            else ->""
        }
}
