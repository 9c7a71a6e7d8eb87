/*
 * Holds one account's balances and owner as parsed by Gson from JSON.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AccountInfo(
        @SerializedName("accountOid") val accountOid: String,
        @SerializedName("burse") val burse: BigDecimal,
        @SerializedName("money") val money: BigDecimal,
        @SerializedName("userOid") val userOid: String,
        @SerializedName("userType") val userType: Int

)
