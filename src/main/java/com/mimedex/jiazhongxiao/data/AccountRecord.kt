/*
 * Describes a single account record read from JSON by Gson, with each field bound to its key
 * through @SerializedName.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * burse is an Int here while money is a BigDecimal; studentInfo and teacherInfo are typed Any, so
 * Gson fills them with whatever generic structure the JSON carries.
 */
data class AccountRecord(
        @SerializedName("burse") val burse: Int,
        @SerializedName("classHour") val classHour: String,
        @SerializedName("createTime") val createTime: String,
        @SerializedName("glOid") val glOid: String,
        @SerializedName("money") val money: BigDecimal,
        @SerializedName("recordOid") val recordOid: String,
        @SerializedName("studentInfo") val studentInfo: Any,
        @SerializedName("teacherInfo") val teacherInfo: Any,
        @SerializedName("type") val type: Int,
        @SerializedName("useMethod") val useMethod: Int,
        @SerializedName("userName") val userName: String,
        @SerializedName("userOid") val userOid: String
) {
    /**
     * Picks a label from the numeric useMethod code: codes 1 to 5 each have their own branch and
     * any other value takes the else branch.
     */
    fun getUseMethodStr(): String {
        return when (useMethod) {
            1->""
            2->""
            3->""
            4->""
            5->""
            else->""
        }
    }
}
