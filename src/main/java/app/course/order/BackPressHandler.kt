/*
 * Lets a click on an image view act as the back key by passing it to the course calendar
 * activity's onBackPressed.
 */
package app.course.order

import android.widget.ImageView
import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity
import kotlin.jvm.internal.Lambda

class BackPressHandler(private val activity: CourseCalendarActivity) : Lambda<Unit>(1), (ImageView?) -> Unit {
    override fun invoke(view: ImageView?) {
        activity.onBackPressed()
    }
}
