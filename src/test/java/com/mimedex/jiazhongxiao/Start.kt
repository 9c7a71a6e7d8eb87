package com.mimedex.jiazhongxiao

import app.core.CourseRepository
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start, run by ./start: the App from the manifest against the server that
 * api.base.url names; prints what it loaded.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val repo = CourseRepository.instance
        AppTest.waitFor { repo.schools.isNotEmpty() && repo.courseTypes.size == repo.schools.size && repo.courseInfoMap.isNotEmpty() }
        println("App started against ${System.getProperty("api.base.url")}")
        println("schools: " + repo.schools.joinToString { "${it.name} (${it.hierarchOid})" })
        repo.courseTypes.forEach { (school, types) -> println("course types of $school: " + types.joinToString { it.name }) }
        println("course map: " + repo.courseInfoMap)
    }
}
