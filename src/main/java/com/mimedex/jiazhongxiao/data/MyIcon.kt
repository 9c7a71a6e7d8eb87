/*
 * Simple pair of a name and an Int stored as drawable.
 */
package com.mimedex.jiazhongxiao.data

data class MyIcon(
    val name: String,
    val drawable: Int
)
