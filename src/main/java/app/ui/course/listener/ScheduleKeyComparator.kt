/*
 * Orders schedule entries by reading their keys as integers, so "2" sorts before "10".
 */
package app.ui.course.listener

import com.mimedex.jiazhongxiao.data.ShowClassScheduleInfo
import java.util.Comparator

class ScheduleKeyComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // Both items must be ShowClassScheduleInfo with numeric keys; otherwise the cast or
        // parseInt throws.
        val firstKey = Integer.parseInt((a as ShowClassScheduleInfo).key)
        val secondKey = Integer.parseInt((b as ShowClassScheduleInfo).key)
        return compareValues(firstKey, secondKey)
    }
}
