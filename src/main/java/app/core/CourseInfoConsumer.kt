/*
 * Replaces the whole course info cache with the map from a successful response; the cast throws if
 * the payload has another type.
 */
package app.core

import com.mimedex.jiazhongxiao.base.ResultBase
import io.reactivex.functions.Consumer

class CourseInfoConsumer(private val repo: CourseRepository) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any) {
            val base = result as ResultBase<Map<String, String>>
            Logger.debug(repo.TAG, "课目信息 list = $base")
            repo.courseInfoMap.clear()
            repo.courseInfoMap.putAll(base.obj)
        }
}
