/*
 * Holds a code and room id that Gson reads from keys of the same names.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

data class RoomInfo(
        @SerializedName("code")
        val code: String,
        @SerializedName("roomId")
        val roomId: String
)
