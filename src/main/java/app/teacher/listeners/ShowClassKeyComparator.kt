/*
 * Orders schedule entries by their key read as an integer; a key that is not a number throws
 * NumberFormatException.
 */
package app.teacher.listeners

import com.mimedex.jiazhongxiao.data.ShowClassScheduleInfo

class ShowClassKeyComparator : Comparator<ShowClassScheduleInfo> {
    override fun compare(o1: ShowClassScheduleInfo, o2: ShowClassScheduleInfo): Int {
        return Integer.parseInt(o1.key) compareTo Integer.parseInt(o2.key)
    }
}
