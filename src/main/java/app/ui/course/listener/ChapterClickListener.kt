/*
 * Opens a schedule entry's resource when it is tapped in CourseDetailActivity's schedule list,
 * choosing AnimPlayActivity or the web view.
 */
package app.ui.course.listener

import android.view.View
import com.mimedex.jiazhongxiao.data.ClassScheduleInfo
import com.mimedex.jiazhongxiao.ui.course.AnimPlayActivity
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.ui.main.XQWebViewActivity

/**
 * Course state is read through adapter.activity at tap time, so changes to courseInfo made after
 * the listener is built still count.
 */
class ChapterClickListener(private val adapter: CourseDetailActivity.ClassScheduleAdapter, private val scheduleInfo: ClassScheduleInfo?) : ((View) -> Unit) {


    override fun invoke(view: View) {
        // Taps do nothing unless isBuy is 2 and method is 1. Any other values are ignored
        // silently.
        if (adapter.activity.courseInfo?.isBuy == 2) {

            if (adapter.activity.courseInfo?.method == 1) {
                // Type 1 plays in AnimPlayActivity. Any other type, or a null schedule, opens the
                // URL in the web view, using empty text when the URL is missing.
                if (scheduleInfo?.resourseType == 1) {
                    // The resourseType == 1 check proves scheduleInfo non-null, so its title and
                    // URL are read without safe calls.
                    AnimPlayActivity.start(adapter.mContext, scheduleInfo.chapterTitile(), scheduleInfo.resourceUrl)
                } else {
                    XQWebViewActivity.start(adapter.mContext, scheduleInfo?.resourceUrl ?: "", "")
                }
            }
        }
    }
}
