/*
 * Holds one course category read from JSON; @SerializedName binds each property to its key, so
 * renaming a property in Kotlin leaves the JSON mapping unchanged.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

data class CourseTypeInfo(
    // 课程类别ID
    @SerializedName("glOid")
    val glOid: String,
    // 删除标识
    @SerializedName("isDelete")
    val isDelete: Int,
    // 课程类别名称
    @SerializedName("name")
    val name: String,
    // 状态
    @SerializedName("status")
    val status: Int,
    // topic的Oid
    @SerializedName("topicOid")
    val topicOid: String,
    // 更新时间
    @SerializedName("updateTime")
    val updateTime: String
)
