/*
 * Orders schedule items by their key parsed as an Int, so key 9 sorts before 10; a non-numeric key
 * throws.
 */
package app.course.order

import com.mimedex.jiazhongxiao.data.ShowClassScheduleInfo

class ScheduleKeyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val key1 = (o1 as ShowClassScheduleInfo).key.toInt()
        val key2 = (o2 as ShowClassScheduleInfo).key.toInt()

        return compareValues(key1, key2)
    }
}
