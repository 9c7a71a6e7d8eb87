/*
 * Gson-mapped record of one honor granted to a user, exposed through IPersonalHonor so display
 * code can read a text and an image without knowing the nested HonorInfo. Both overrides are
 * computed from honorInfo on each read.
 */
package com.mimedex.jiazhongxiao.data

import app.util.toImageUrl

import com.google.gson.annotations.SerializedName

/**个人荣誉*/
data class PersonalHonorInfo(
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("createUser")
    val createUser: String,
    @SerializedName("createUserInfo")
    val createUserInfo: Any,
    @SerializedName("createUserName")
    val createUserName: String,
    @SerializedName("honorInfo")
    val honorInfo: HonorInfo,
    @SerializedName("honorOid")
    val honorOid: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("studentInfo")
    val studentInfo: Any,
    @SerializedName("teacherInfo")
    val teacherInfo: Any,
    @SerializedName("type")
    val type: Int,
    @SerializedName("uhOid")
    val uhOid: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userOid")
    val userOid: String
):IPersonalHonor{
    /**
     * Reads title from the nested honorInfo on every access rather than keeping its own copy.
     */
    override val honorText: CharSequence
        get() =  honorInfo.title
    /**
     * Runs mainPhoto through toImageUrl on every read and returns that result as Any.
     */
    override val honorImage: Any
        get() = honorInfo.mainPhoto.toImageUrl()
}
