/*
 * Moves the home screen's teacher and student pagers to their next index, then posts itself again
 * on the fragment's handler, so it repeats every 3000 ms until it is removed.
 */
package app.main.callbacks

import android.support.v4.view.ViewPager
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.main.HomeFragment

class AutoScrollTask(private val fragment: HomeFragment) : Runnable {

    override fun run() {
        // If the fragment has no view, the null-safe lookups skip both updates, but the task still
        // reposts itself.
        fragment.view?.findViewById<ViewPager>(R.id.teacherViewPager)?.setCurrentItem(fragment.nextTeacherIndex())

        fragment.view?.findViewById<ViewPager>(R.id.studentViewPager)?.setCurrentItem(fragment.nextStudentIndex())

        fragment.handler.postDelayed(this, 3000)
    }
}
