/*
 * Gson-parsed account reply: one AccountInfo object plus two lists of AccountRecord, kept apart as
 * balance records and burse records.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

data class MyAcountResponse(
    @SerializedName("accountInfo")
    val accountInfo: AccountInfo,
    @SerializedName("balanceAccountRecordList")
    val balanceAccountRecordList: List<AccountRecord>,
    @SerializedName("burseAccountRecordList")
    val burseAccountRecordList: List<AccountRecord>
)
