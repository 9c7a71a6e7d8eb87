/*
 * Holds one hierarch school record read from JSON, each property bound by Gson to its annotated
 * key, with sort, status and isDelete as integers.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

data class HierarchSchoolInfo(
    @SerializedName("code")
    val code: String,
    @SerializedName("hierarchOid")
    val hierarchOid: String,
    @SerializedName("isDelete")
    val isDelete: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updateTime")
    val updateTime: String
)
