/*
 * Read-only course shape; typeName and liveTime are its only nullable properties.
 */
package com.mimedex.jiazhongxiao.data

interface ICourse {
    val id: String
    val courseTitle: String
    val courseImg: Any
    val updateTime: String
    val courseTeacher: String
    val introduction: String
    /**
     * Values 1 to 3 match the constants in InterfaceResponse.kt.
     */
    val type: Int
    val typeName: String?
    val teacherAvatar: String
    val grade: String
    val subject: String
    val isBuy: Int
    val orderId: String
    val liveTime: String?
}
