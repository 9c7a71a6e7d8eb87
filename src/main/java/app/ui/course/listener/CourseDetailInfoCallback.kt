/*
 * Applies a loaded course's details to the detail screen. The course is stored on the activity
 * first, so the content text and later actions such as the buy button read the same object. The
 * image and title views must exist or the !! throws, while the other views are filled only when
 * found. A null course still runs through every step and leaves null values in the views.
 */
package app.ui.course.listener

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.net.ResultConsumer
import app.util.loadImage
import app.util.setOnDebouncedClickListener
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class CourseDetailInfoCallback(val activity: CourseDetailActivity) : ResultConsumer<ResultBase<CourseInfo>>() {
    override fun onSuccess(result: ResultBase<CourseInfo>?) {
        val response = result?.obj
        activity.courseInfo = response

        val courseImage = activity.view<ImageView>(R.id.imageCourse)!!
        courseImage.loadImage(response?.courseImg)
        activity.view<TextView>(R.id.courseName)!!.text = response?.courseTitle
        activity.view<TextView>(R.id.courseType)?.text = response?.typeName
        activity.view<ImageView>(R.id.teacherAvatar)?.let {
            it.loadImage(response?.teacherAvatar)
        }
        activity.view<TextView>(R.id.teacherName)?.text = response?.courseTeacher
        // Each success installs a new debounced action bound to this response, so a teacher click
        // uses the course from the latest load.
        activity.view<TextView>(R.id.teacherName)?.setOnDebouncedClickListener(block = CourseDetailTeacherClickAction(this, response))

        activity.view<TextView>(R.id.gradeSubject)?.text = "年级：${response?.grade}  科目：${response?.subject}"
        activity.view<TextView>(R.id.liveTime)?.text = "直播时间：${response?.liveTime}"
        // Type 3 hides the hours line; its text is still set below in both cases.
        if (response != null && response.type == 3) {
            activity.view<TextView>(R.id.schoolHour)?.visibility = View.GONE
        } else {
            activity.view<TextView>(R.id.schoolHour)?.visibility = View.VISIBLE
        }
        activity.view<TextView>(R.id.schoolHour)?.text = "课时: ${response?.price}  级数: ${response?.multipleNum}"
        activity.textView.text = activity.courseInfo?.content
    }
}
