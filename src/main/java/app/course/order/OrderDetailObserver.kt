/*
 * Fills the order detail screen from an observed OrderInfo each time it changes: images and text
 * come from the order's fields, and the two action buttons are labelled and wired by order status.
 * Each view is touched only if findViewById finds it. A null order blanks plain text fields, while
 * the string templates print "null" in place of missing values. The click handlers receive this
 * observer and reach the activity through its activity field.
 */
package app.course.order

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.loadImage
import app.util.toImageUrl
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailObserver<T>(val activity: OrderDetailActivity) : Observer<OrderInfo> {
    override fun onChanged(info: OrderInfo?) {
        activity.findViewById<ImageView>(R.id.imageCourse)?.apply {
            loadImage(info?.courseMainPhoto.toImageUrl())
        }
        activity.findViewById<TextView>(R.id.courseName)?.apply {
            text = info?.courseName
        }
        activity.findViewById<TextView>(R.id.courseType)?.apply {
            text = info?.typeName
        }
        activity.findViewById<TextView>(R.id.teacherName)?.apply {
            text = info?.mainUserName
        }
        activity.findViewById<TextView>(R.id.tvOrderStatus)?.apply {
            text = info?.orderStatusStr()
        }
        activity.findViewById<TextView>(R.id.tvTime)?.apply {
            text = info?.showCourseTime()
        }
        activity.findViewById<TextView>(R.id.orderInfo)?.apply {
            text = info?.orderInfo()
        }
        activity.findViewById<TextView>(R.id.tvPayingClassHours)?.apply {
            // money feeds the paid-hours, class-time and required-hours lines alike; for money 2
            // this line reads 实付课时：2小时.
            text = "实付课时：${info?.money}小时"
        }

        activity.findViewById<LinearLayout>(R.id.courseInformation)?.apply {
            // Method 1 hides the course information block; any other method, or a null order,
            // shows it.
            visibility = if (info?.method == 1) View.GONE else View.VISIBLE
        }

        activity.findViewById<TextView>(R.id.subjectGrade)?.apply {
            text = "科目年级：${info?.courseTypeName} - ${info?.hierarchName}"
        }
        activity.findViewById<TextView>(R.id.classTime)?.apply {
            text = "课次:${info?.courseCount}集    课时：${info?.money}小时"
        }
        activity.findViewById<TextView>(R.id.theNumberOfHoursRequired)?.apply {
            text = "需支付课时数：${info?.money}小时"
        }
        activity.findViewById<TextView>(R.id.tvLeft)?.apply {
            // Visibility is reset first because an earlier update may have hidden the button; a
            // status outside 1 to 5, or null, keeps the earlier label and listener.
            visibility = View.VISIBLE
            // Status 1 offers cancelling, 2 offers a refund unless method is 1, 4 offers
            // evaluation unless isEvaluate is 2, and 3 or 5 hide the button.
            when (info?.orderStatus) {
                1 -> {
                    text = "取消订单"
                    // info is smart-cast to non-null here because orderStatus matched a value,
                    // which needs a non-null order.
                    setOnClickListener(CancelOrderClick(this@OrderDetailObserver, info))
                }
                2 -> {
                    // Hiding does not stop the next two lines, so the label and listener are still
                    // set on the hidden view.
                    if (info.method == 1) {
                        visibility = View.GONE
                    }
                    text = "退课"
                    setOnClickListener(RefundOrderClick(this@OrderDetailObserver, info))
                }
                4 -> {
                    if (info.isEvaluate == 2) {
                        visibility = View.GONE
                    }
                    text = "评价"
                    setOnClickListener(CommentOrderClick(this@OrderDetailObserver, info))
                }
                3, 5 -> visibility = View.GONE
            }
        }
        activity.findViewById<TextView>(R.id.lookOver)?.apply {
            visibility = View.VISIBLE
            // Status 1 offers payment, 2 and 4 offer study, 3 and 5 hide the button; as with
            // tvLeft, other values leave it unchanged.
            when (info?.orderStatus) {
                1 -> {
                    text = "支付"
                    setOnClickListener(PayOrderClick(this@OrderDetailObserver, info))
                }
                4, 2 -> {
                    text = "学习"
                    setOnClickListener(StudyCourseClick(this@OrderDetailObserver, info))
                }
                3, 5 -> visibility = View.GONE
            }
        }
    }
}
