/*
 * Adapter listener with no behaviour of its own; click listeners cast to it to reach its activity.
 */
package app.course.order

import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity

class AppointmentCourseHandler(val activity: AppointmentActivity) : AppointmentActivity.AppointmentAdapter.AppointmentAdapterListener
