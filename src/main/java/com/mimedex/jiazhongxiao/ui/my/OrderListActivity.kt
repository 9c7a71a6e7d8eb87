/*
 * Shows the student's course orders in a horizontal list, filtered by a status spinner and loaded
 * one page at a time through ApiRepository. initView wires the back button, the spinner, the
 * recycler view and the adapter, fills studentOid, then asks for the first page. The paging fields
 * (currentPage, totalPages, pageSize, selectedId) are public or internal state that the callback
 * objects receive along with the activity. The companion's static helpers let click and callback
 * classes that only hold the activity start pay, refund, cancel, evaluate and room requests, and
 * each request gets a success callback and an error callback. Each row picks its button labels,
 * visibility and click handlers from the order's status code.
 */
package com.mimedex.jiazhongxiao.ui.my

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import app.api.repo.ApiRepository
import app.course.order.CancelOrderListClick
import app.course.order.PayOrderListClick
import app.course.order.CommentOrderListClick
import app.course.order.OrderListEvaluatePopupProvider
import app.course.order.LiveRoomEnterCallback
import app.course.order.OrderActionListener
import app.course.order.OrderListCancelCallback
import app.course.order.OrderClickListener
import app.course.order.OrderListBackClickHandler
import app.course.order.OrderListRefundErrorCallback
import app.course.order.OrderListItemDecoration
import app.course.order.OrderListRefundCallback
import app.course.order.OrderListEvaluateCallback
import app.course.order.OrderListScrollListener
import app.course.order.OrderListSpinnerListener
import app.course.order.OrderListPayCallback
import app.course.order.OrderListCancelErrorCallback
import app.course.order.OrderListEnterRoomErrorCallback
import app.course.order.OrderListPageErrorCallback
import app.course.order.OrderListEvaluateErrorCallback
import app.course.order.OrderListPayErrorCallback
import app.course.order.OrderPageCallback
import app.course.order.RefundOrderListClick
import app.util.loadImage
import app.util.setOnDebouncedClickListener
import app.util.toImageUrl

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.widget.EvaluatePopupWindow
import com.zhy.adapter.recyclerview.base.ViewHolder

import org.angmarch.views.NiceSpinner

class OrderListActivity : BaseActivity() {

    override fun getLayoutId(): Int
        = R.layout.activity_order_list

    /**
     * loadOrders(false) resets this to 1, and loadOrders(true) sends whatever value it holds at
     * that moment.
     */
    var currentPage: Int = 1

    lateinit var adapter: OrderListAdapter

    /**
     * Sent as the page size with every page request.
     */
    var pageSize = 10
    /**
     * Stays 0 until a page result sets it, so hasMorePages returns false before the first page
     * arrives (1 < 0).
     */
    var totalPages = 0
    /**
     * Passed to getOrderPage with every request, null included, and it starts null.
     */
    var selectedId: Int? = null
    var studentOid = ""
    /**
     * The two formatters differ only in their first constructor argument; this one formats the
     * selected text and the next one formats the spinner's list text.
     */
    private val selectedTextFormatter = OrderListHighlighter(0, this);

    private val spinnerTextFormatter = OrderListHighlighter(1, this);

    private val itemDecoration = OrderListItemDecoration(this);
    private val scrollListener = OrderListScrollListener(this)
    private val itemSelectedListener = OrderListSpinnerListener(this)
    /**
     * Data source for the spinner, so index 0 is the first label here and the spinner starts on
     * it.
     */
    val statusList = arrayListOf("全部", "待付款", "已付款", "已取消", "已完成", "已退课")
    /**
     * Built by the provider the first time it is read, not when the activity is created.
     */
    val evaluatePopupWindow: EvaluatePopupWindow by lazy(OrderListEvaluatePopupProvider(this))

    protected val orderApi = ApiRepository()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OrderListActivity::class.java))
        }
        // Lets classes outside the activity reach the private performOrderAction.
        @JvmStatic
        fun forwardOrderAction(activity: OrderListActivity, courseOid: String, orderOid: String, orderType: Int) {
            activity.performOrderAction(courseOid, orderOid, orderType)
        }
        @JvmStatic
        fun requestPay(activity: OrderListActivity, orderId: String) {
            activity.orderApi.payOrder(orderId, OrderListPayCallback(activity), OrderListPayErrorCallback(activity))
        }
        @JvmStatic
        fun requestRefund(activity: OrderListActivity, orderId: String) {
            // The student oid is read from app at call time, not from the studentOid field.
            activity.orderApi.refundOrder(orderId, activity.app.userOid, OrderListRefundCallback(activity), OrderListRefundErrorCallback(activity))
        }
        // Like refund, this reads app.userOid at call time instead of studentOid.
        @JvmStatic
        fun requestCancel(activity: OrderListActivity, orderId: String) {
            activity.orderApi.cancelOrder(orderId, activity.app.userOid, OrderListCancelCallback(activity), OrderListCancelErrorCallback(activity))
        }
        // The rating and feedback text are passed through unchanged together with the order id.
        @JvmStatic
        fun submitEvaluation(activity: OrderListActivity, orderId: String, rating: Float, feedback: String) {
            activity.orderApi.submitRating(orderId, rating, feedback, OrderListEvaluateCallback(activity), OrderListEvaluateErrorCallback(activity))
        }
    }

    /**
     * Each view is looked up with a null-safe let, so a view missing from the layout skips only
     * its own step.
     */
    override fun initView() {
        findViewById<ImageView?>(R.id.back)?.let { view ->
            view.setOnDebouncedClickListener(block = OrderListBackClickHandler(this))
        }

        findViewById<NiceSpinner?>(R.id.orderStatus)?.let { view ->
            view.attachDataSource(statusList)
            view.setOnItemSelectedListener(itemSelectedListener)
            view.setSelectedTextFormatter(selectedTextFormatter)
            view.setSpinnerTextFormatter(spinnerTextFormatter)
            // Selects the first status label after the data source has been attached.
            view.setSelectedIndex(0)
        }

        findViewById<RecyclerView?>(R.id.recycleView)?.let { view ->
            view.addItemDecoration(itemDecoration)
        }

        findViewById<RecyclerView?>(R.id.recycleView)?.let { view ->
            view.addOnScrollListener(scrollListener)
        }

        findViewById<RecyclerView?>(R.id.recycleView)?.let { view ->
            view.layoutManager = LinearLayoutManager(getActivityContext(), RecyclerView.HORIZONTAL, false)
        }

        // Starts with an empty list, and it must be assigned here before anything reads the
        // lateinit field.
        adapter = OrderListAdapter(getActivityContext(), ArrayList<OrderInfo>())

        findViewById<RecyclerView?>(R.id.recycleView)?.let { view ->
            view.adapter = adapter
        }

        // This must run before loadOrders, which sends studentOid. The field is an empty string
        // until this point.
        studentOid = app.userOid.orEmpty()
        loadOrders(false)
    }

    /**
     * Example: with currentPage 2 and totalPages 3 this gives true; with 3 and 3 it gives false.
     */
    internal fun hasMorePages(): Boolean {
        return currentPage < totalPages
    }

    // True when the view cannot scroll any further to the right
    internal fun canScrollRight(view: View?): Boolean {
        // A null view yields false.
        return view?.canScrollHorizontally(1) == false
    }

    /**
     * A fresh load restarts at page 1, while a load-more keeps currentPage. The flag is also
     * handed to OrderPageCallback so the result handler knows which kind of load it is.
     */
    fun loadOrders(loadMore : Boolean) {

        if (!loadMore) {
            currentPage = 1
        }
        orderApi.getOrderPage(studentOid, selectedId, currentPage, pageSize, OrderPageCallback(this, loadMore), OrderListPageErrorCallback(this))
    }

    private fun performOrderAction(courseOid: String, orderOid: String?, orderType: Int) {
        // Type 1 opens the course detail. Every other type fetches the room detail by the order
        // oid instead.
        if (orderType == 1) {
            CourseDetailActivity.start(getActivityContext(), courseOid, orderType)
        } else {
            // orderOid may be null and is passed to getRoomDetail as it is.
            orderApi.getRoomDetail(orderOid, LiveRoomEnterCallback(this), OrderListEnterRoomErrorCallback(this));
        }
    }

    /**
     * Inner class, so the click listeners that receive the adapter can reach the activity through
     * the activity property.
     */
    inner class OrderListAdapter(context: Context, datas: List<OrderInfo>) : ListAdapter<Any?>(context, R.layout.item_order, datas) {
        protected override fun convert(holder: ViewHolder?, item: Any?, position: Int) {
            // Any non-null item that is not an OrderInfo throws ClassCastException here, and a
            // null item or holder binds nothing.
            var item = item as OrderInfo?
            if (holder != null && item != null) {

                val ivCourse = holder.getView<ImageView?>(R.id.ivCourse)
                if (ivCourse != null) {
                    ivCourse.loadImage(item.courseMainPhoto.toImageUrl())
                }

                val tvOrderNumber = holder.getView<TextView?>(R.id.tvOrderNumber)

                if (tvOrderNumber != null) {
                    tvOrderNumber.text = "订单编号：${item.orderNo}"
                }

                val tvStatus = holder.getView<TextView?>(R.id.tvStatus)

                if (tvStatus != null) {
                    tvStatus.text = item.orderStatusStr()
                }

                val tvTitle = holder.getView<TextView?>(R.id.tvTitle)

                if (tvTitle != null) {
                    tvTitle.text = item.courseTitle
                }

                val tvSubject = holder.getView<TextView?>(R.id.tvSubject)

                if (tvSubject != null) {
                    tvSubject.text = item.typeName
                }

                val tvTeacherInfo = holder.getView<TextView?>(R.id.tvTeacherInfo)

                if (tvTeacherInfo != null) {
                    tvTeacherInfo.text = "主讲老师：${item.mainUserName} 年级：${item.hierarchName}  科目：${item.courseTypeName}"
                }

                val tvOrderTime = holder.getView<TextView?>(R.id.tvOrderTime)

                if (tvOrderTime != null) {
                    tvOrderTime.text = "下单时间：${item.orderTime}"
                }

                val tvAction = holder.getView<TextView?>(R.id.tvAction)

                if (tvAction != null) {
                    // Visibility is reset on every bind because row views are reused, and a button
                    // hidden for an earlier order would otherwise stay hidden. Status 1 shows the
                    // pay button, 2 and 4 show the study button, and 3 and 5 hide it.
                    tvAction.visibility = View.VISIBLE
                    val status = item.orderStatus
                    if (status == 1) {
                        tvAction.text = "支付"
                        tvAction.setOnClickListener(PayOrderListClick(this, item))
                    } else if (status == 2 || status == 4) {
                        tvAction.text = "学习"
                        tvAction.setOnClickListener(OrderActionListener(this, item))
                    } else if (status == 3 || status == 5) {
                        tvAction.visibility = View.GONE
                    }
                }

                val tvCancel = holder.getView<TextView?>(R.id.tvCancel)

                if (tvCancel != null) {
                    // Reset for reused rows, like the action button above.
                    tvCancel.visibility = View.VISIBLE
                    val status = item.orderStatus
                    if (status == 1) {
                        tvCancel.text = "取消订单"
                        tvCancel.setOnClickListener(CancelOrderListClick(this, item))
                    } else if (status == 2) {
                        // With method 1 the refund button is hidden, but its text and listener are
                        // still set below.
                        if (item.method == 1) {
                            tvCancel.visibility = View.GONE
                        }
                        tvCancel.text = "退课"
                        tvCancel.setOnClickListener(RefundOrderListClick(this, item))
                    } else if (status == 3) {
                        tvCancel.visibility = View.GONE
                    } else if (status == 4) {
                        // When isEvaluate is 2 the evaluate button is hidden, but its text and
                        // listener are still set.
                        if (item.isEvaluate == 2) {
                            tvCancel.visibility = View.GONE
                        }
                        tvCancel.text = "评价"
                        tvCancel.setOnClickListener(CommentOrderListClick(this, item))
                    } else if (status == 5) {
                        tvCancel.visibility = View.GONE
                    }
                }

                // The whole row gets its own listener, separate from the two buttons.
                holder.convertView.setOnClickListener(OrderClickListener(this, item))
            }
        }

        /**
         * Gives outside listeners that hold the adapter a way to reach the enclosing activity.
         */
        val activity get() = this@OrderListActivity
    }
}
