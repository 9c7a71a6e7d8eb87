/*
 * Shows the reservations for app.userOid as a horizontal list of cards that snap into place, and
 * lets a card open a room or a course detail. initView wires the back button, builds an empty
 * adapter, attaches it and only then asks ApiRepository for reservations, handing
 * AppointmentListCallback this activity. enterRoom makes a second request through the same
 * repository. Both requests share one ErrorConsumer built from this activity. The nested adapter
 * turns each IReservation into card text and click handlers.
 */
package com.mimedex.jiazhongxiao.ui.my

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import app.api.repo.ApiRepository
import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import app.course.order.AppointmentBackFunction
import app.course.order.AppointmentCourseHandler
import app.course.order.AppointmentEnterRoomCallback
import app.course.order.AppointmentErrorCallback
import app.course.order.AppointmentItemDecoration
import app.course.order.AppointmentListCallback
import app.course.order.AppointmentReservationClickListener
import app.course.order.CourseDetailClickListener
import app.net.ErrorConsumer
import app.util.loadImage
import app.util.setOnDebouncedClickListener

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.IReservation
import com.zhy.adapter.recyclerview.base.ViewHolder

class AppointmentActivity : BaseActivity() {

    /**
     * Null until initView runs; it is public, so objects given this activity can read it.
     */
    var adapter: AppointmentAdapter? = null
    private val itemDecoration: RecyclerView.ItemDecoration = AppointmentItemDecoration(this)
    private val presenter: ApiRepository = ApiRepository()
    /**
     * One instance serves both the reservation request and enterRoom, so a failure from either
     * goes to the same AppointmentErrorCallback.
     */
    private val errorConsumer: ErrorConsumer = AppointmentErrorCallback(this)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AppointmentActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_appointment

    override fun initView() {
        findViewById<ImageView>(R.id.back)?.setOnDebouncedClickListener(block = AppointmentBackFunction(this))
        findViewById<RecyclerView>(R.id.recycleView)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val datas = mutableListOf<IReservation>()
        // The adapter starts from an empty mutable list, so the page shows no cards until
        // reservations arrive.
        adapter = AppointmentAdapter(this, R.layout.item_appointment,datas).apply {
            listener = AppointmentCourseHandler(this@AppointmentActivity)
        }
        findViewById<RecyclerView>(R.id.recycleView)?.adapter = adapter
        findViewById<RecyclerView>(R.id.recycleView)?.addItemDecoration(itemDecoration)

        // LinearSnapHelper settles each scroll of the horizontal list with one card centered.
        LinearSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.recycleView))
        // Issued last, after the adapter is attached, so a reply that reaches the adapter property
        // does not find it null.
        presenter.getReservations(app.userOid, AppointmentListCallback(this), errorConsumer)
    }

    // Loads the room details for the given id
    fun enterRoom(id:String) {
        presenter.getRoomDetail(id, AppointmentEnterRoomCallback(this), errorConsumer)
    }

    class AppointmentAdapter(context: Context, layoutId: Int, datas: MutableList<IReservation>) :
        ListAdapter<IReservation>(
            context, layoutId, datas
        ) {

        var listener: AppointmentAdapterListener? = null

        /**
         * A null holder or item binds nothing, so the reused view keeps whatever it showed before.
         */
        override fun convert(holder: ViewHolder?, item: IReservation?, position: Int) {
            if (holder == null) return
            if (item == null) return
            holder.getView<TextView>(R.id.name)?.text = item.courseTitle
            holder.getView<TextView>(R.id.tvName)?.text = item.courseTitle

            holder.getView<TextView>(R.id.tvSubject)?.text = item.typeName

            holder.getView<TextView>(R.id.teacher)?.text ="主讲老师：${item.courseTeacher}"

            holder.getView<TextView>(R.id.tvTeacherSubject)?.text ="主讲老师：${item.courseTeacher}" +
                    "  年级：${item.grade}" +
                    "  科目：${item.subject}"
            holder.getView<TextView>(R.id.tvIntroduction)?.text = item.introduction

            // The colour is reset to black on every bind because holders are reused; without it, a
            // card that once showed the orange live label would keep that colour.
            holder.getView<TextView>(R.id.tvTime)?.setTextColor(ContextCompat.getColor(mContext,R.color.text_black))
            // Status 2 is checked first, so a live reservation shows the live label even when its
            // type is 1. Otherwise type 1 shows updateTime and every other type shows liveTime.
            if (item.reservationStatus==2){
                holder.getView<TextView>(R.id.tvTime)?.text = "正在直播..."
                holder.getView<TextView>(R.id.tvTime)?.setTextColor(ContextCompat.getColor(mContext,R.color.color_FC932A))
            } else if (item.type==1){
                holder.getView<TextView>(R.id.tvTime)?.text = "更新时间： ${item.updateTime}"
            }else{
                holder.getView<TextView>(R.id.tvTime)?.text = "直播时间： ${item.liveTime}"
            }
            // A new listener holding this item is set on each bind, so a reused card never acts on
            // the reservation it showed before.
            holder.getView<TextView>(R.id.tvJoinRoom)?.setOnClickListener(AppointmentReservationClickListener(this,item))

            holder.getView<ImageView>(R.id.course_icon)?.loadImage(item.courseImg)

            // A tap anywhere else on the card goes through CourseDetailClickListener with the same
            // item.
            holder.convertView.setOnClickListener(CourseDetailClickListener(this,item))
        }

        interface AppointmentAdapterListener
    }
}
