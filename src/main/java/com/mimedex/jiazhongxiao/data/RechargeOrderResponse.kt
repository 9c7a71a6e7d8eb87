package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

/**充值下单结果*/
data class RechargeOrderResponse(
    @SerializedName("orderNo")
    val orderNo: String,
    @SerializedName("paySign")
    val paySign: String,
    @SerializedName("weixin")
    val weixin: WxPayInfo,
    @SerializedName("type")
    val type: Int
)
