/*
 * Holds one content item decoded by Gson; each property is bound to the JSON key named in its
 * SerializedName annotation.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

/**
 * The photos field is a single String rather than a list.
 */
data class HtmlStringInfo(
    @SerializedName("childType")
    val childType: Int,
    @SerializedName("commonOid")
    val commonOid: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("photos")
    val photos: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("updateTime")
    val updateTime: String
)
