/*
 * Holds a student profile parsed by Gson and exposes it as IUser by forwarding oid and content,
 * and it always reports isTeacher as false.
 */
package com.mimedex.jiazhongxiao.data

import app.util.toImageUrl
import com.google.gson.annotations.SerializedName

data class StudentInfo(
    @SerializedName("content")
    val content: String,
    @SerializedName("headphoto")
    val headphoto: String,
    @SerializedName("oid")
    val oid: String,
    @SerializedName("userName")
    override val userName: String
) : IUser{
    /**
     * Passes headphoto through toImageUrl on each access.
     */
    override val headeImage: String
        get() = headphoto.toImageUrl()
    override val userOid: String
        get() = oid
    override val userSummary: String
        get() = content

    override val isTeacher: Boolean
        get() = false
}
