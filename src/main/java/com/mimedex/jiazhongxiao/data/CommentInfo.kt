/*
 * Holds one evaluation record read by Gson, pairing the activity's name, oid and type with the
 * comment text, grade, creation time and a headphotos string.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

data class CommentInfo(
    @SerializedName("activeName")
    val activeName: String,
    @SerializedName("activeOid")
    val activeOid: String,
    @SerializedName("activeType")
    val activeType: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("evaluateOid")
    val evaluateOid: String,
    @SerializedName("grade")
    val grade: Int,
  @SerializedName("headphotos")
    val headphotos: String
)
