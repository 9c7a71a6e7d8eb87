/*
 * An RxJava mapping step that returns a result's obj as a TreeMap; a null obj passes through as
 * null, and an obj of any other type throws ClassCastException.
 */
package app.ui.course.listener

import com.mimedex.jiazhongxiao.base.ResultBase
import io.reactivex.functions.Function
import java.util.TreeMap

object ResultToTreeMapFunction : Function<ResultBase<*>, TreeMap<*, *>> {
    override fun apply(result: ResultBase<*>): TreeMap<*, *>? {
        return result.obj as TreeMap<*, *>?
    }
}
