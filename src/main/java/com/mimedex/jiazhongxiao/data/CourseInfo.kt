/*
 * Holds one course record parsed from JSON by Gson and exposes it through the ICourse interface.
 * The constructor fields mirror the JSON keys one to one. The overridden properties are computed
 * getters that read those fields each time they are accessed, turning both image paths into URLs
 * through toImageUrl.
 */
package com.mimedex.jiazhongxiao.data

import app.util.toImageUrl
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave a field null
 * even though its Kotlin type is non-null.
 */
data class CourseInfo(
		@SerializedName("isBuy")
		override val isBuy: Int,
		@SerializedName("coachUser")
		val coachUser: String,
		@SerializedName("content")
		val content: String,
		@SerializedName("courseCount")
		val courseCount: Int,
		@SerializedName("courseName")
		val courseName: String,
		@SerializedName("courseOid")
		val courseOid: String,
		@SerializedName("courseTime")
		val courseTime: String,
		@SerializedName("courseType")
		val courseType: Int,
		@SerializedName("courseTypeInfo")
		val courseTypeInfo: Any,
		@SerializedName("courseTypeName")
		val courseTypeName: String,
		@SerializedName("createTime")
		val createTime: String,
		@SerializedName("endTime")
		val endTime: String,
		@SerializedName("hierarchOid")
		val hierarchOid: String,
		@SerializedName("hierarchSchool")
		val hierarchSchool: String,
		@SerializedName("isDelete")
		val isDelete: Int,
		@SerializedName("isRecommend")
		val isRecommend: Int,
		@SerializedName("mainSysUser")
		val mainSysUser: String,
		@SerializedName("mainUser")
		val mainUser: String,
		@SerializedName("mainUserName")
		val mainUserName: String,
		@SerializedName("mainUserPhoto")
		val mainUserPhoto: String,
		@SerializedName("method")
		val method: Int,
		@SerializedName("minCount")
		val minCount: Int,
		@SerializedName("price")
		val price: Int,
		@SerializedName("startTime")
		val startTime: String,
		@SerializedName("status")
		val status: Int,
		@SerializedName("topicOid")
		val topicOid: String,
		@SerializedName("updateNumber")
		val updateNumber: Int,
		@SerializedName("updateTime")
		override val updateTime: String,
		@SerializedName("userName")
		val userName: String,
		@SerializedName("multipleNum")
		val multipleNum: String,
		@SerializedName("orderOid")
		val orderOid: String,
		@SerializedName(value = "hierarchName", alternate = ["hierarchSchoolName"])
		val hierarchName: String,
		@SerializedName(value = "photos",alternate = ["mainphotos"])
		val photos: String?
) : ICourse {
	// The ICourse id is the course's own key (courseOid), not the order key held in orderId.
	override val id: String
		get() = courseOid
	override val orderId: String
		get() = orderOid
	override val courseTitle: String
		get() = courseName
	// The photo path comes from either "photos" or "mainphotos" and may be null. It is passed to
	// toImageUrl unchecked.
	override val courseImg: Any
		get() = photos.toImageUrl()
	override val courseTeacher: String
		get() = mainUserName
	override val teacherAvatar: String
		get() = mainUserPhoto.toImageUrl()
	override val subject: String
		get() = courseTypeName
	// Gson reads grade from either "hierarchName" or "hierarchSchoolName"; if both keys appear,
	// the later one in the JSON wins.
	override val grade: String
		get() = hierarchName
	override val liveTime: String
		get() = courseTime
	override val introduction: String
		get() = content
	// type is taken from method, not from courseType.
	override val type: Int
		get() = method
	override val typeName: String
		get() = when(method){
			1->""
			2->""
			else->""
		}
}
