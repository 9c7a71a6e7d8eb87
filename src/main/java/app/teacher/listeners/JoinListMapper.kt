/*
 * Turns a list into one comma-separated string, e.g. [1, 2] becomes 1,2.
 */
package app.teacher.listeners

import io.reactivex.functions.Function

object JoinListMapper : Function<List<*>, String> {
    override fun apply(list: List<*>): String {
        return list.joinToString(",")
    }
}
