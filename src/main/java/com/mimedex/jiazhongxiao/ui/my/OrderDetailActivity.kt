/*
 * Shows one order, identified by the orderOid intent extra, with its class schedule in a
 * two-column grid. initView requests the order detail, with the result going to
 * OrderDetailInfoCallback and errors to OrderDetailLoadErrorCallback, and it registers
 * OrderDetailObserver on orderLiveData. The schedule is fetched separately from the order's
 * tsOids, and loadSchedules sends null tsOids until orderInfo is set. The companion object gives
 * outside objects entry points for paying, refunding, cancelling, rating, reloading, refreshing
 * the schedule and handling item clicks. Each takes the activity and uses its apiRepository with a
 * pair of success and error callbacks.
 */
package com.mimedex.jiazhongxiao.ui.my

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.widget.TextView

import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter

import app.api.repo.ApiRepository
import app.base.BaseActivity
import app.course.order.OrderDetailEvaluatePopupProvider
import app.course.order.OrderDetailBackFunction
import app.course.order.OrderDetailCancelCallback
import app.course.order.OrderDetailEnterRoomCallback
import app.course.order.OrderDetailCancelErrorCallback
import app.course.order.OrderDetailEvaluateErrorCallback
import app.course.order.OrderDetailPayErrorCallback
import app.course.order.OrderDetailInfoCallback
import app.course.order.OrderDetailLoadErrorCallback
import app.course.order.OrderDetailEnterRoomErrorCallback
import app.course.order.OrderDetailObserver
import app.course.order.OrderDetailEvaluateCallback
import app.course.order.OrderDetailPayCallback
import app.course.order.OrderDetailRefundCallback
import app.course.order.OrderDetailRefundErrorCallback
import app.course.order.OrderDetailToggleListener
import app.course.order.ScheduleSortObserver
import app.course.order.TreeMapExtractor
import app.net.NetworkManager
import app.util.setOnDebouncedClickListener

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.data.ShowClassScheduleInfo
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.widget.EvaluatePopupWindow
import com.zhy.adapter.recyclerview.base.ViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_order_detail.*

import java.util.TreeMap

class OrderDetailActivity : BaseActivity() {
    /**
     * Read from the "orderOid" extra in initView and reused by reloadOrder; it is null when start
     * was given null or the extra is absent.
     */
    var orderOid: String? = null
    var scheduleAdapter: ScheduleAdapter? = null
    /**
     * Read by loadSchedules for its tsOids; nothing in this class assigns it.
     */
    var orderInfo: OrderInfo? = null
    val orderLiveData = MutableLiveData<OrderInfo>()
    private val orderObserver: Observer<OrderInfo> = OrderDetailObserver<Any>(this)
    /**
     * Built by OrderDetailEvaluatePopupProvider only on first access, so the popup is not created
     * until something reads this property.
     */
    val evaluatePopupWindow: EvaluatePopupWindow by lazy(OrderDetailEvaluatePopupProvider(this))
    /**
     * One repository instance per activity, shared by initView and every companion action.
     */
    val apiRepository = ApiRepository()
    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * orderOid is read before the detail request that uses it, and the observer is registered
     * before that request starts.
     */
    override fun initView() {
        back?.setOnDebouncedClickListener(block = OrderDetailBackFunction(this))
        orderOid = intent.getStringExtra("orderOid")
        //切换
        togglecurriculum?.setOnClickListener(OrderDetailToggleListener(this))
        scheduleAdapter = ScheduleAdapter(activityContext, mutableListOf())
        curriculumRecycleView?.adapter = this@OrderDetailActivity.scheduleAdapter
        curriculumRecycleView?.layoutManager = GridLayoutManager(activityContext, 2)
        orderLiveData.observe(this, orderObserver)
        apiRepository.getOrderDetail(
            orderOid, OrderDetailInfoCallback(this@OrderDetailActivity),
            OrderDetailLoadErrorCallback(this@OrderDetailActivity)
        )
    }

    //加载时刻表
    fun loadSchedules() {
        // subscribeOn runs the request on the io scheduler, and observeOn moves both the
        // TreeMapExtractor map step and ScheduleSortObserver onto the main thread.
        NetworkManager.getApi().getDateTimeSchedule(orderInfo?.tsOids, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map(TreeMapExtractor<ResultBase<TreeMap<String, String>>, TreeMap<String, String>>()).subscribe(ScheduleSortObserver(this))
    }

    /**
     * Type 1 opens CourseDetailActivity for courseOid and passes the type on. Any other type, for
     * example 2, ignores courseOid and requests room details for oid, with
     * OrderDetailEnterRoomCallback handling the result.
     */
    fun handleItemAction(courseOid: String, oid: String, type: Int) {
        when (type) {
            1 -> {
                CourseDetailActivity.start(activityContext, courseOid, type)
            }
            else -> {
                apiRepository.getRoomDetail(oid, OrderDetailEnterRoomCallback(this),
                    OrderDetailEnterRoomErrorCallback(this))
            }
        }
    }

    class ScheduleAdapter(context: Context, datas: MutableList<Any>) :
        ListAdapter<Any>(context, R.layout.item_select_times, datas) {
        /**
         * Formats one entry as lesson number and value: key "3" with value "10:00-11:00" gives
         * "第3节课 10:00-11:00". Null fields print as empty text, so a null item shows "第节课 ".
         */
        override fun convert(holder: ViewHolder?, schedule: Any?, position: Int) {
            val item = schedule as ShowClassScheduleInfo?
            item.let {
                holder?.getView<TextView>(R.id.tvName)?.text =
                    "第${item?.key ?: ""}节课 ${item?.value ?: ""}"

            }
        }
    }

    companion object {

        /**
         * Sends payOrder for oid, which need not equal this activity's orderOid; the result goes
         * to OrderDetailPayCallback and errors to OrderDetailPayErrorCallback.
         */
        fun payOrder(activity: OrderDetailActivity, oid: String) {
            activity.apiRepository.payOrder(
                oid,
                OrderDetailPayCallback(activity),
                OrderDetailPayErrorCallback(activity)
            )
        }

        /**
         * Sends refundOrder for this order and the current user. The results go to
         * OrderDetailRefundCallback, and failures to OrderDetailRefundErrorCallback.
         */
        fun refundOrder(activity: OrderDetailActivity, orderOid: String) {
            activity.apiRepository.refundOrder(
                orderOid, activity.app.userOid, OrderDetailRefundCallback(activity),
                OrderDetailRefundErrorCallback(activity)
            )
        }

        /**
         * Entry point for outside click handlers; the choice by type is made in handleItemAction.
         */
        fun onItemClick(activity: OrderDetailActivity, courseOid: String, oid: String, type: Int) {
            activity.handleItemAction(courseOid, oid, type)
        }

        /**
         * Repeats the request initView made, using the stored orderOid and the same callback
         * classes.
         */
        fun reloadOrder(activity: OrderDetailActivity) {
            activity.apiRepository.getOrderDetail(
                activity.orderOid,
                OrderDetailInfoCallback(activity), OrderDetailLoadErrorCallback(activity)
            )
        }

        /**
         * Delegates to loadSchedules, which reads the activity's current orderInfo.
         */
        fun refreshSchedules(activity: OrderDetailActivity) {
            activity.loadSchedules()
        }

        /**
         * The extra is stored even when orderOid is null, and initView then reads null.
         */
        fun start(context: Context, orderOid: String?) {
            Intent(context, OrderDetailActivity::class.java).apply {
                putExtra("orderOid", orderOid)
            }.run {
                context.startActivity(this)
            }
        }

        /**
         * The rating and remark are forwarded unchanged. OrderDetailEvaluateCallback handles
         * success.
         */
        fun submitEvaluation(
            activity: OrderDetailActivity,
            oid: String,
            rating: Float,
            remark: String
        ) {
            activity.apiRepository.submitRating(
                oid, rating, remark,
                OrderDetailEvaluateCallback(activity), OrderDetailEvaluateErrorCallback(activity)
            )
        }

        /**
         * Sends cancelOrder with the order oid and the current user. The results go to
         * OrderDetailCancelCallback, and failures to OrderDetailCancelErrorCallback.
         */
        fun cancelOrder(activity: OrderDetailActivity, orderOid: String) {
            activity.apiRepository.cancelOrder(
                orderOid, activity.app.userOid,
                OrderDetailCancelCallback(activity), OrderDetailCancelErrorCallback(activity)

            )
        }
    }


}
