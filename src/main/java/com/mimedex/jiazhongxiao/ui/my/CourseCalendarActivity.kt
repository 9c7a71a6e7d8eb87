/*
 * Shows a month calendar and, below it, the reservations of app.userOid for the chosen day.
 * initView reads the current year, month and day from the CalendarView and fills in the month
 * title and the day label. It then attaches calendar and arrow listeners that receive this
 * activity and requests that day's list through loadCourses. formatDate builds the strings for
 * both the label and the request. loadCourses and enterRoom share one ApiRepository and one error
 * consumer. SubjectAdapter renders each reservation as a vertical row whose join button appears
 * only while it is live.
 */
package com.mimedex.jiazhongxiao.ui.my

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.api.repo.ApiRepository
import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import app.course.order.BackPressHandler
import app.course.order.NextMonthClick
import app.course.order.CalendarErrorToastCallback
import app.course.order.PreviousMonthClick
import app.course.order.CalendarSelectListener
import app.course.order.CalendarTitleListener
import app.course.order.CourseCalendarClickListener
import app.course.order.CourseCalendarHolder
import app.course.order.EnterRoomCallback
import app.course.order.ReservationClick
import app.course.order.ScheduleCallback
import app.net.ErrorConsumer
import app.util.loadImage
import app.util.setOnDebouncedClickListener

import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.IReservation
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CourseCalendarActivity : BaseActivity() {
    /**
     * Null until initView builds it; it is public, so objects given this activity can reach it.
     */
    var adapter: SubjectAdapter? = null
    private val presenter: ApiRepository = ApiRepository()
    private val errorConsumer: ErrorConsumer = CalendarErrorToastCallback(this)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CourseCalendarActivity::class.java))
        }
    }

    /**
     * Passes time through unchanged as the date filter. initView calls this with the default
     * formatDate pattern, which also carries hours, minutes and seconds.
     */
    fun loadCourses(time:String){
        presenter.getReservationsByDate(app.userOid, time, ScheduleCallback(this), errorConsumer)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_calendar
    }

    override fun initView() {
        findViewById<ImageView>(R.id.back).setOnDebouncedClickListener(block = BackPressHandler(this))
        // The month is treated as 1-based: the title prints it as is, and formatDate subtracts
        // one.
        val year = findViewById<CalendarView>(R.id.mCalendarView).curYear
        val month = findViewById<CalendarView>(R.id.mCalendarView).curMonth
        val day = findViewById<CalendarView>(R.id.mCalendarView).curDay
        findViewById<CalendarView>(R.id.mCalendarView).setOnCalendarSelectListener(CalendarSelectListener(this))
        findViewById<CalendarView>(R.id.mCalendarView).setOnMonthChangeListener(CalendarTitleListener(this))
        findViewById<ImageView>(R.id.imagePreMonth).setOnClickListener(PreviousMonthClick(this))
        findViewById<ImageView>(R.id.imageNextMonth).setOnClickListener(NextMonthClick(this))
        // The title is not zero-padded, so month 3 prints as 3. The day label below uses
        // yyyy-MM-dd and prints it as 03.
        findViewById<TextView>(R.id.tv_title).text = "${year}年${month}月"
        findViewById<RecyclerView>(R.id.recycleView)?.layoutManager = LinearLayoutManager(this.activityContext)
        val datas = mutableListOf<IReservation>()
        adapter = SubjectAdapter(this.activityContext, R.layout.item_appointment_subject,datas).apply {
            listener = CourseCalendarHolder(this@CourseCalendarActivity)
        }
        findViewById<RecyclerView>(R.id.recycleView)?.adapter = adapter

        findViewById<TextView>(R.id.tvDay).text =
            formatDate(
                year,
                month,
                day,
                "yyyy-MM-dd"

            )

        // With no format argument, the request string uses the default pattern and ends in the
        // current time of day, not midnight.
        loadCourses(formatDate(year,
            month,
            day
        ))
    }


    /**
     * Starts from the current instant and overwrites only year, month and day, so the hour, minute
     * and second in the default pattern are the current ones. With month 3, Calendar.MONTH is set
     * to 2, which is March. The default Calendar is lenient, so a day past the month's end rolls
     * forward: day 31 with month 4 gives May 1.
     */
    fun formatDate(year:Int,month:Int,day:Int,format:String="yyyy-MM-dd HH:mm:ss"):String{
        val calendar=Calendar.getInstance()
        calendar.set(Calendar.YEAR,year)
        calendar.set(Calendar.MONTH,month-1)
        calendar.set(Calendar.DAY_OF_MONTH,day)
        // Locale.getDefault() makes the output follow the device locale, which can change the
        // digits used.
        val sd = SimpleDateFormat(format, Locale.getDefault())
        return  sd.format(
            calendar.time
        )
    }

    // Loads the room details for the given id
    fun enterRoom(id: String) {
        // Uses the same repository and error consumer as loadCourses, with EnterRoomCallback
        // receiving the reply.
        presenter.getRoomDetail(id, EnterRoomCallback(this), errorConsumer)
    }


    class SubjectAdapter(context: Context, layoutId: Int,datas:MutableList<IReservation>) :
        ListAdapter<IReservation>(
            context, layoutId, datas
        ) {

        var listener: SubjectAdapterListener? = null
        override fun convert(holder: ViewHolder?, item: IReservation?,position: Int) {
            if (holder == null) return
            if (item == null)return
            holder.getView<TextView>(R.id.name)?.text = item.courseTitle
            holder.getView<TextView>(R.id.tvName)?.text = item.courseTitle

            holder.getView<TextView>(R.id.tvSubject)?.text = item.typeName

            holder.getView<TextView>(R.id.teacher)?.text ="主讲老师：${item.courseTeacher}"

            holder.getView<TextView>(R.id.tvTeacherSubject)?.text ="主讲老师：${item.courseTeacher}" +
                    "  年级：${item.grade}" +
                    "  科目：${item.subject}"
            holder.getView<TextView>(R.id.tvIntroduction)?.text = item.introduction

            // Colour and join-button visibility are reset on every bind because rows are reused.
            // Otherwise a row that once showed a live item would keep the orange text and the
            // visible button.
            holder.getView<TextView>(R.id.tvTime)?.setTextColor(ContextCompat.getColor(mContext,R.color.text_black))
            // The listener is bound even while the button is hidden, so it is already in place
            // when status 2 makes the button visible.
            holder.getView<TextView>(R.id.tvJoinRoom)?.setOnClickListener(CourseCalendarClickListener(this,item))
            holder.getView<TextView>(R.id.tvJoinRoom)?.visibility=View.GONE
            // Status 2 wins over type, so a live item shows the live label and the join button
            // even when its type is 1. Otherwise type 1 shows updateTime and any other type shows
            // liveTime.
            if (item.reservationStatus==2){
                holder.getView<TextView>(R.id.tvTime)?.text = "正在直播..."
                holder.getView<TextView>(R.id.tvTime)?.setTextColor(ContextCompat.getColor(mContext,R.color.color_FC932A))
                holder.getView<TextView>(R.id.tvJoinRoom)?.visibility=View.VISIBLE
            }else if (item.type==1){
                holder.getView<TextView>(R.id.tvTime)?.text = "更新时间： ${item.updateTime}"

            }else{
                holder.getView<TextView>(R.id.tvTime)?.text = "直播时间： ${item.liveTime}"

            }
            holder.getView<ImageView>(R.id.course_icon)?.loadImage(item.courseImg)

            // A tap on the whole row goes through ReservationClick with the same item, apart from
            // the join button's own listener.
            holder.convertView.setOnClickListener(ReservationClick(this,item))
        }

        interface SubjectAdapterListener
    }
}
