/*
 * Confirms and pays for a course order. initView() reads the order id from the intent, wires the
 * back, pay and toggle listeners, sets up an empty two-column schedule grid and requests the order
 * detail. The companion functions give the listener classes entry points back into the activity.
 * The state they share is orderId and orderInfo: payIfBalanceEnough and fetchSchedules read
 * orderInfo, so they act on whatever order object is stored there when they run. Request errors
 * from getOrderDetail and payOrder go through callback, which shows a toast and dismisses the
 * progress dialog.
 */
package com.mimedex.jiazhongxiao.ui.course

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import app.api.repo.ApiRepository
import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import app.net.NetworkManager
import app.net.ErrorConsumer
import app.ui.course.listener.ConfirmOrderBackClick as ConfirmBackClickListener
import app.ui.course.listener.CurriculumToggleClick as CurriculumToggleListener
import app.ui.course.listener.ConfirmOrderSubmitCallback as OrderDetailCallback
import app.ui.course.listener.PayClickListener
import app.ui.course.listener.PayResultCallback as PayOrderCallback
import app.ui.course.listener.ResultToTreeMapFunction as ResponseObjMapper
import app.ui.course.listener.ConfirmOrderScheduleObserver as ScheduleCallback
import app.util.loadImage
import app.util.toImageUrl
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.data.ShowClassScheduleInfo
import com.zhy.adapter.recyclerview.base.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_confirm_order.*
import kotlinx.android.synthetic.main.activity_confirm_order.orderInfo as orderInfoView

class ConfirmOrderActivity :BaseActivity(){

    /**
     * Filled in initView() from the "orderOid" extra, then sent with getOrderDetail and payOrder.
     */
    var orderId:String?=null
    val presenter= ApiRepository()
    /**
     * A status of 1 counts as enough balance: paying is allowed and the insufficient-balance
     * notice is hidden.
     */
    var orderInfo:OrderInfo?=null
    /**
     * On any request error, the base handling runs first (it shows the message) and then the
     * progress dialog is dismissed.
     */
    val callback:ErrorConsumer = object :ErrorConsumer(){
        override fun showError(errorMsg: String?) {
            showToast(errorMsg)
        }

        override fun accept(throwable: Throwable) {
            super.accept(throwable)
            dismissProgress()
        }
    }
    /**
     * Created in initView() with an empty list, so the grid shows nothing until data is put into
     * it.
     */
    var scheduleAdapter:ScheduleAdapter?=null
    companion object {
        fun start(context:Context, orderId:String?) {
            var intent=Intent(context,ConfirmOrderActivity::class.java)
            // The "orderOid" key is the one initView() reads; a null orderId is passed through as
            // is.
            intent.putExtra("orderOid",orderId)
            context.startActivity(intent)
        }

         fun payIfBalanceEnough(activity: ConfirmOrderActivity) {
            // Only status 1 leads to payOrder. A null orderInfo or any other status, for example
            // 0, shows the top-up toast and sends no request.
            if (activity.orderInfo != null && activity.orderInfo!!.status == 1) {
                activity.presenter.payOrder(activity.orderId, PayOrderCallback(activity), activity.callback)
            } else {
                activity.showToast("余额不足!请先充值")
            }

        }
        fun updateOrderInfo(activity: ConfirmOrderActivity, orderInfo: OrderInfo?) {
            activity.showOrderInfo(orderInfo)
        }
        fun fetchSchedules(activity:ConfirmOrderActivity){
            activity.fetchSchedules()
        }
    }

    fun fetchSchedules() {
        // A null orderInfo sends null tsOids. The request runs on the io scheduler, and because
        // map comes after observeOn, ResponseObjMapper runs on the main thread before
        // ScheduleCallback gets the result.
        NetworkManager.getApi().getDateTimeSchedule(orderInfo?.tsOids, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(ResponseObjMapper)
                .subscribe (ScheduleCallback(this))
    }

    /**
     * Every view is reached through a safe call, so views that are missing from the layout are
     * skipped. This fills only the views: it does not store info in orderInfo.
     */
    fun showOrderInfo(info: OrderInfo?) {

        imageCourse?.loadImage(info?.courseMainPhoto.toImageUrl())
        courseName?.text = info?.courseName
        courseType?.text = info?.typeName
        tvTime?.text = info?.showCourseTime()
        orderInfoView?.text = info?.orderInfo()
        tvPayingClassHours?.text = buildHoursText(info?.money.toString())
        // A null info counts as not enough balance, so the notice stays visible.
        tvInsufficientBalance?.visibility =
                if (info!=null&&info.status == 1) View.GONE else View.VISIBLE
        // The schedule section is shown only for method 3. Any other value, or a null info, hides
        // it.
        llcurriculum?.visibility = if (info?.method==3) View.VISIBLE else View.GONE

        subjectGrade?.text = StringBuilder("科目年级：")
                .append(info?.courseTypeName).append(" - ")
                .append(info?.hierarchName)
                .toString()

        // The money field is shown as the number of class hours, both here and in the amount to
        // pay.
        classTime?.text = StringBuilder("课次：")
                .append(info?.courseCount).append("次     课时:")
                .append(info?.money.toString()).append("小时")
                .toString()
        theNumberOfHoursRequired?.text = StringBuilder("需支付课时数：")
                .append(info?.money).append("小时")
                .toString()
    }

    override fun getLayoutId(): Int = R.layout.activity_confirm_order

    override fun initView() {
        // This must be read before getOrderDetail below, which sends it.
        orderId=intent.getStringExtra("orderOid")
        back?.setOnClickListener (ConfirmBackClickListener(this))
        pay?.setOnClickListener (PayClickListener(this))
        togglecurriculum?.setOnClickListener (CurriculumToggleListener(this))
        scheduleAdapter= ScheduleAdapter(getActivityContext(), ArrayList<ShowClassScheduleInfo>())

        curriculumRecycleView?.adapter=scheduleAdapter
        // A two-column grid, so schedule items are laid out in pairs per row.
        curriculumRecycleView?.layoutManager=GridLayoutManager(getActivityContext(),2)
        // On success OrderDetailCallback gets the activity. On failure callback shows the error
        // and dismisses the progress dialog.
        presenter.getOrderDetail(orderId, OrderDetailCallback(this), callback)
    }



    fun buildHoursText(text:String):SpannableStringBuilder {

        var spanTxt = SpannableStringBuilder("需支付课时：")
        // the highlighted part starts after the fixed prefix
        val start = spanTxt.length
        spanTxt.append(text)
        // The end of the span is exclusive, so the "小时" appended afterwards stays in the plain
        // style. Only the hours value is red and 1.2 times larger.
        spanTxt.setSpan(ForegroundColorSpan(ContextCompat.getColor(getActivityContext(), R.color.text_red)),start,spanTxt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanTxt.setSpan(RelativeSizeSpan(1.2f),start,spanTxt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanTxt.append("小时")
        return spanTxt
    }
    class ScheduleAdapter(context:Context,datas:List<ShowClassScheduleInfo>):ListAdapter<ShowClassScheduleInfo>(context,R.layout.item_select_times,datas){
        override fun convert(holder: ViewHolder?, schedule: ShowClassScheduleInfo?, position: Int) {
            // A key of 3 and a value of "10:00" gives "第3节课 10:00". A null key or value is shown
            // as an empty string.
            holder?.getView<TextView>(R.id.tvName)?.let { it.text = "第${schedule?.key?:""}节课 ${schedule?.value?:""}" }
        }

    }
}
