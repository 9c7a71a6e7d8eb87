/*
 * Keeps the calendar activity reachable from the subject adapter's listener slot, which
 * ReservationClick casts back to this type.
 */
package app.course.order

import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity

class CourseCalendarHolder(val activity: CourseCalendarActivity) : CourseCalendarActivity.SubjectAdapter.SubjectAdapterListener
