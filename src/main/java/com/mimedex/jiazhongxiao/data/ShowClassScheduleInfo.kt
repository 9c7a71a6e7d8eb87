/*
 * A mutable key/value pair whose JSON form is handled by ShowClassScheduleTypeAdapter, not by
 * reflection.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ShowClassScheduleTypeAdapter::class)
data class ShowClassScheduleInfo(
    var key:String="",
    var value:String=""
)
