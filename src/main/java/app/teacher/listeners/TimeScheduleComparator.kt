/*
 * Orders time slots by dateTime ascending; a null slot throws NullPointerException through the !!
 * checks.
 */
package app.teacher.listeners

import com.mimedex.jiazhongxiao.data.TimeScheduleInfo

class TimeScheduleComparator : Comparator<TimeScheduleInfo> {
    override fun compare(o1: TimeScheduleInfo?, o2: TimeScheduleInfo?): Int {
        return o1!!.dateTime.compareTo(o2!!.dateTime)
    }
}
