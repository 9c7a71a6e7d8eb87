/*
 * User contract in which every property except isTeacher is nullable.
 */
package com.mimedex.jiazhongxiao.data

interface IUser {
    // 用户的属性
    val userOid: String?
    val userSummary: String?
    val isTeacher: Boolean
    val userName: String?
    // 用户的头像
    val headeImage: String?
}
