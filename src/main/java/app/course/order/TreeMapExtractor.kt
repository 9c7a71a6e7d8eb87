/*
 * RxJava map step that unwraps the obj of a ResultBase reply; a shared instance typed with Any is
 * also provided.
 */
package app.course.order

import com.mimedex.jiazhongxiao.base.ResultBase
import io.reactivex.functions.Function

class TreeMapExtractor<T : Any, R : Any> : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        // An input that is not a ResultBase throws here; the unchecked cast to R fails only where
        // the value is later used.
        return (t as ResultBase<*>).obj as R
    }

    companion object {
        @JvmField
        val instance = TreeMapExtractor<Any, Any>()
    }
}
