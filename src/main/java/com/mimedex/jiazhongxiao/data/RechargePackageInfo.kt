/*
 * Gson-mapped recharge package, holding a price plus optional descriptive fields.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Only money is non-nullable, and it is a BigDecimal so the amount keeps its exact decimal value.
 * Every other field may be absent.
 */
data class RechargePackageInfo(
    @SerializedName("classHour")
    val classHour: Int?,
    @SerializedName("mealOid")
    val mealOid: String?,
    @SerializedName("money")
    val money: BigDecimal,
    @SerializedName("sort")
    val sort: Int?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("updateTime")
    val updateTime: String?
)
