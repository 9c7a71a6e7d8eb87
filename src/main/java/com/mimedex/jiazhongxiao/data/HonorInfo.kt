package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

/**
 * 荣誉实体类
 */
data class HonorInfo(
    @SerializedName("burse")
    val burse: Int,
    @SerializedName("createUser")
    val createUser: String,
    @SerializedName("honorOid")
    val honorOid: String,
    @SerializedName("isDelete")
    val isDelete: Int,
    @SerializedName("mainPhoto")
    val mainPhoto: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("updateTime")
    val updateTime: String
)
