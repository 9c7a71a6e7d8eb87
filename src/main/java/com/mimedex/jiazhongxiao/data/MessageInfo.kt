package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

/**
 * 消息实体类
 */
data class MessageInfo(
    @SerializedName("accepterName")
    val accepterName: String,
    @SerializedName("accepterOid")
    val accepterOid: String,
    @SerializedName("beginDate")
    val beginDate: Any,
    @SerializedName("content")
    val content: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("endDate")
    val endDate: Any,
    @SerializedName("messageOid")
    val messageOid: String,
    @SerializedName("readStatus")
    val readStatus: Int,
    @SerializedName("senderName")
    val senderName: String,
    @SerializedName("senderOid")
    val senderOid: String,
    @SerializedName("studentInfo")
    val studentInfo: Any,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int
)
