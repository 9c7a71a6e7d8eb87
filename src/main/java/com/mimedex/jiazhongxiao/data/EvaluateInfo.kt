/*
 * Holds one evaluation or comment on an activity as read from JSON, with the user's avatar, grade
 * and creation time kept as raw values.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

data class EvaluateInfo(

    // 活动名称
    @SerializedName("activeName")
    val activeName: String,
    // 活动Oid
    @SerializedName("activeOid")
    val activeOid: String,
    // 活动类型
    @SerializedName("activeType")
    val activeType: Int,
    // 评价/评论内容
    @SerializedName("content")
    val content: String,
    // 创建时间
    @SerializedName("createTime")
    val createTime: String,
    // 评价/评论Oid
    @SerializedName("evaluateOid")
    val evaluateOid: String,
    // 等级
    @SerializedName("grade")
    val grade: Int,
    // 用户头像
    @SerializedName("headphotos")
    val headphotos: String
)
