/*
 * Carries one advertisement entry as parsed from JSON by Gson, with @SerializedName tying each
 * property to its key.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

/**
 * photos and updateTime arrive as plain Strings and sort, status and method as raw integers; this
 * class does no splitting, date parsing or decoding of them.
 */
data class AdverInfo (
        @SerializedName("adverOid") val adverOid: String,
        @SerializedName("adverType") val adverType: Int,
        @SerializedName("content") val content: String,
        @SerializedName("mainPhoto") val mainPhoto: String,
        @SerializedName("photos") val photos: String,
        @SerializedName("sort") val sort: Int,
        @SerializedName("status") val status: Int,
        @SerializedName("title") val title: String,
        @SerializedName("updateTime") val updateTime: String,
        @SerializedName("urlNum") val urlNum: String,
        @SerializedName("method") val method: Int,
        @SerializedName("userOid") val userOid: String
)
