/*
 * Loads the whole app once under Robolectric and reports rather than asserts. It waits until
 * CourseRepository holds schools, per-school course types and the course map, then starts
 * MainActivity and waits for recommended courses. It then prints what the home tab and dialogs
 * hold and draws the decor view into a PNG. Native graphics mode is what gives the drawn bitmap
 * real pixels.
 */
package com.mimedex.jiazhongxiao

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import app.core.CourseRepository
import com.mimedex.jiazhongxiao.ui.main.HomeFragment
import com.mimedex.jiazhongxiao.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program's start, run by ./start: the App from the manifest against the server that
 * api.base.url names, then MainActivity as the launcher starts it; prints what the main screen
 * shows and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val repo = CourseRepository.instance
        // courseTypes gets one entry per school, so equal sizes mean every school's types have
        // arrived.
        AppTest.waitFor { repo.schools.isNotEmpty() && repo.courseTypes.size == repo.schools.size && repo.courseInfoMap.isNotEmpty() }
        println("App started against ${System.getProperty("api.base.url")}")
        println("schools: " + repo.schools.joinToString { "${it.name} (${it.hierarchOid})" })
        repo.courseTypes.forEach { (school, types) -> println("course types of $school: " + types.joinToString { it.name }) }
        println("course map: " + repo.courseInfoMap)

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val courses = main.findViewById<RecyclerView>(R.id.recommendedCourseList)
        AppTest.waitFor { courses.adapter!!.itemCount > 0 }
        // Runs 100 ms of posted main-thread work so the home tab's views are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // single() fails the run unless exactly one HomeFragment is attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        println("main screen, home tab: user " + main.findViewById<TextView>(R.id.tvUserName).text + ", " +
            main.textView.text.toString().replace('\n', ' '))
        println("banner: " + home.homePage?.adverInfo?.joinToString { it.title })
        println("honors: " + home.homePage?.honorList)
        println("recommended courses: " + home.homePage?.courseInfo?.joinToString { it.courseTitle.toString() })
        println("teachers: " + home.teacherAdapter.items.joinToString { it.userName.orEmpty() })
        println("students: " + home.studentAdapter.items.joinToString { it.userName.orEmpty() })
        // privacyDialog may be null, in which case this prints false.
        println("privacy dialog shown: " + (main.privacyDialog?.isShowing == true) + ", login dialog shown: " + main.loginPop.dialog.isShowing)

        val screen = main.window.decorView
        // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full colour for the
        // PNG.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/main-screen.png")
        // PNG is lossless, so the quality of 100 has no effect. The path is relative to the
        // working directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }
}
