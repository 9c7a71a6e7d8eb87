/*
 * Binds course items into list rows and routes the row and button clicks that follow. Each bind
 * fills the text and image views and attaches fresh CourseBuyClickListener and
 * CourseSelectClickListener instances for that course. Those listeners call back into openCourse,
 * enrollCourse or the external listener. openCourse and enrollCourse start network requests
 * through one ApiRepository, and their results come back through the callback classes in this
 * package.
 */
package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.api.repo.ApiRepository
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import app.util.loadImage
import com.mimedex.jiazhongxiao.App
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.ICourse
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * course adapter
 */
class CourseAdapter(
        context: Context,
        layoutId: Int,
        datas: List<*>
) : ListAdapter<Any?>(context, layoutId, datas) {
    /**
     * Log tag that LiveEnterRoomListener reads when it logs a failure to enter a room.
     */
    val tag = "CourseAdapter"

    private val apiRepository = ApiRepository()

    /**
     * One instance serves every enrollCourse call, so every order reply opens the confirm screen
     * with this adapter's context.
     */
    private val orderCallback = ConfirmOrderCallback(this, context)

    /**
     * Its showError is empty, so failed order requests produce nothing from this callback.
     */
    private val errorCallback = EmptyCourseCallback()

    interface OnCourseSelectListener {
        fun onCourseSelected(id: String?, type: Int)
    }

    /**
     * Optional; when it is null, row taps bound by CourseSelectClickListener do nothing.
     */
    var listener: OnCourseSelectListener? = null

    // Gives the click listeners and callbacks access to the protected adapter context
    val adapterContext: Context
        get() = mContext

    /**
     * Rows whose item is not an ICourse, or that have no holder, are left unbound and keep
     * whatever a recycled view last showed.
     */
    override fun convert(holder: ViewHolder?, item: Any?, position: Int) {
        val course = item as? ICourse
        if (holder != null && course != null) {
            holder.getView<TextView>(R.id.name)?.text = course.courseTitle
            holder.getView<TextView>(R.id.course_name)?.text = course.courseTitle
            holder.getView<TextView>(R.id.tag)?.text = course.typeName
            holder.getView<TextView>(R.id.teacher)?.text = "主讲老师：${course.courseTeacher}"
            holder.getView<TextView>(R.id.description)?.text = "主讲老师：${course.courseTeacher}  年级：${course.grade}  科目：${course.subject}"
            holder.getView<TextView>(R.id.detail)?.text = course.introduction
            // Type 1 shows the update time; every other type shows the live time.
            if (course.type == 1) {
                holder.getView<TextView>(R.id.date)?.text = "更新时间： ${course.updateTime}"
            } else {
                holder.getView<TextView>(R.id.date)?.text = "直播时间： ${course.liveTime}"
            }
            // The label only reflects isBuy. CourseBuyClickListener decides what a tap does, and
            // it acts for isBuy 1 or 2 only.
            if (course.isBuy == 1) {
                holder.getView<TextView>(R.id.buy)?.text = "购买课程"
            } else {
                holder.getView<TextView>(R.id.buy)?.text = "立即上课"
            }
            // New listeners are attached on every bind, so a recycled row always acts on the
            // course it currently shows.
            holder.getView<TextView>(R.id.buy)?.setOnClickListener(CourseBuyClickListener(this, course))
            // 加载图片
            holder.getView<ImageView>(R.id.image)?.loadImage(course.courseImg)
            holder.convertView.setOnClickListener(CourseSelectClickListener(this, course))
        }
    }

    /**
     * Type 1 opens the detail screen directly. Any other type first fetches the room by roomId,
     * and LiveRoomCallback enters the live room. Errors from that fetch go to
     * SilentCourseCallback, which shows nothing.
     */
    fun openCourse(courseId: String?, roomId: String?, type: Int) {
        if (type == 1) {
            CourseDetailActivity.start(mContext, courseId, type)
        } else {
            apiRepository.getRoomDetail(roomId, LiveRoomCallback(this), SilentCourseCallback())
        }
    }

    /**
     * Uses the logged-in user's oid from App and sends two empty strings for the remaining order
     * fields.
     */
    fun enrollCourse(courseId: String?) {
        val userId = App.getInstance().userOid
        apiRepository.createOrder(courseId, userId, "", "", orderCallback, errorCallback)
    }
}
