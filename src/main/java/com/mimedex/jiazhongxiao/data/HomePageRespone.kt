/*
 * Groups the home page payload into lists of adverts, courses, honors, ordered courses, students
 * and teachers, each bound to its annotated JSON key; adverInfo reads the key adverInfoList.
 */
package com.mimedex.jiazhongxiao.data

import com.google.gson.annotations.SerializedName

data class HomePageRespone(
    @SerializedName("adverInfoList")
    val adverInfo: List<AdverInfo>,
    @SerializedName("courseInfo")
    val courseInfo: List<CourseInfo>,
    @SerializedName("honorList")
    val honorList: List<String>,
    @SerializedName("orderCourse")
    val orderCourse: List<OrderCourse>,
    @SerializedName("studentInfo")
    val studentInfo: List<StudentInfo>,
    @SerializedName("teacherInfo")
    val teacherInfo: List<TeacherInfo>
)
