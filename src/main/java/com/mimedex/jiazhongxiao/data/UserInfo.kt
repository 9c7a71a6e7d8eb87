/*
 * Gson-mapped profile of the signed-in student, each field bound to the JSON key of the same name.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

/**
 * 登录的学生
 */
data class UserInfo(
    @SerializedName("userOid")
    val userOid: String?,
    @SerializedName("userName")
    var userName: String?,
    @SerializedName("headPhoto")
    var headPhoto: String?,
    // "1" 男, "2" 女
    @SerializedName("sex")
    var sex: String?,
    // yyyy-MM-dd HH:mm:ss
    @SerializedName("birthday")
    var birthday: String?,
    // 1: the placement test is still to be taken, 2: taken
    @SerializedName("isQa")
    var isQa: Int,
    @SerializedName("accountInfo")
    var accountInfo: AccountInfo?,
    // chat account and its token
    @SerializedName("accid")
    val accid: String?,
    @SerializedName("token")
    val token: String?
) {
    /**
     * Null or any value other than "1" and "2" gives an empty string, so the label can be shown
     * directly.
     */
    fun sexStr() = when (sex) {
        "1" -> "男"
        "2" -> "女"
        else -> ""
    }
}
