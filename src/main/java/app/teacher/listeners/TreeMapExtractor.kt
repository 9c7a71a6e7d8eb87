/*
 * Casts a result's obj to a string-to-string TreeMap; an obj that is not a TreeMap throws
 * ClassCastException, while the key and value types go unchecked.
 */
package app.teacher.listeners

import com.mimedex.jiazhongxiao.base.ResultBase
import io.reactivex.functions.Function
import java.util.TreeMap

object TreeMapExtractor : Function<ResultBase<*>, TreeMap<String, String>> {

    override fun apply(result: ResultBase<*>): TreeMap<String, String> {
        return result.obj as TreeMap<String, String>
    }
}
