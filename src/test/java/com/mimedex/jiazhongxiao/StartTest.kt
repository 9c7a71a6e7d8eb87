/*
 * Checks that start-up alone fills CourseRepository: the two schools in order, each school's
 * course types keyed by school name, and a map from course code to subject name.
 */
package com.mimedex.jiazhongxiao

import app.core.CourseRepository
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun startFillsTheCourseRepository() {
        val repo = CourseRepository.instance
        waitFor { repo.courseTypes.size == 2 && repo.courseInfoMap.isNotEmpty() }
        assertEquals(listOf("小学", "初中"), repo.schools.map { it.name })
        assertEquals(listOf("语文", "数学"), repo.courseTypes["小学"]!!.map { it.name })
        assertEquals(listOf("数学", "英语"), repo.courseTypes["初中"]!!.map { it.name })
        assertEquals(mapOf("T1" to "语文", "T2" to "数学", "T3" to "英语"), repo.courseInfoMap)
    }
}
