/*
 * Fills the header of TeacherDetailActivity from a TeacherInfo result: avatar, name, grade and
 * subject line, and introduction, and keeps the recourseFile for the trial play button.
 */
package app.teacher.listeners

import android.widget.ImageView
import android.widget.TextView
import app.net.ResultConsumer
import app.util.loadImage
import app.util.toImageUrl
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.TeacherInfo
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity

class TeacherDetailInfoCallback(private val activity: TeacherDetailActivity) : ResultConsumer<ResultBase<TeacherInfo>>() {

    override fun onSuccess(result: ResultBase<TeacherInfo>?) {
        // A null result or null obj throws NullPointerException here instead of leaving the views
        // unchanged.
        result?.obj!!.run {
            // Stored on the activity so TrialCoursePlayListener can pass it to AnimPlayActivity
            // later.
            activity.recourseFile = this.recourseFile
            activity.findViewById<ImageView>(R.id.teacherAvatar)?.loadImage(headImg.toImageUrl())
            activity.findViewById<TextView>(R.id.teacherName)?.text = name
            activity.findViewById<TextView>(R.id.teacherInfo)?.text =
                    "年级：${hierarchName}  科目：${courseTypeName}"
            activity.findViewById<TextView>(R.id.teacherIntroduction)?.text = teacherInfo
        }
    }

}
