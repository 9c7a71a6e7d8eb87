/*
 * Opens the course detail screen for a course chosen in the home list, passing its ID and list
 * position.
 */
package app.main.callbacks

import app.ui.adapter.CourseAdapter
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.ui.main.HomeFragment

// 课程点击事件
class CourseItemClickHandler(private val fragment: HomeFragment) : CourseAdapter.OnCourseSelectListener {

    override fun onCourseSelected(id: String?, position: Int) {    // 课程项选择
        // The fragment must be attached; a null context throws here.
        val context = fragment.context!!
        CourseDetailActivity.start(context, id, position)
    }
}
