/*
 * Opens CourseCalendarActivity from MineFragment's host activity, and throws if the fragment has
 * no activity.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity

class CourseCalendarAction(private val fragment: MineFragment) : (() -> Unit) {
    override fun invoke() {
        CourseCalendarActivity.start(fragment.activity!!)
    }
}
