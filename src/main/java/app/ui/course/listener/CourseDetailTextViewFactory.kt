/*
 * Builds a small TextView for the course detail screen: 8 sp text, with 8 sp of padding converted
 * to pixels on every side.
 */
package app.ui.course.listener

import android.widget.TextView
import app.util.sp2Px
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class CourseDetailTextViewFactory(private val activity: CourseDetailActivity) : () -> TextView {
    override fun invoke(): TextView {
        return TextView(activity).apply {
            textSize = 8f
            val padding = activity.sp2Px(8f)
            setPadding(padding, padding, padding, padding)
        }
    }
}
