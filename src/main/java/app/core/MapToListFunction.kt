/*
 * Unwraps the school list from the response; a payload that is not a list throws here, but a list
 * of other types fails only where elements are used.
 */
package app.core

import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.HierarchSchoolInfo
import io.reactivex.functions.Function

class MapToListFunction(private val repo: CourseRepository) : Function<ResultBase<*>, List<HierarchSchoolInfo>> {

    override fun apply(value: ResultBase<*>): List<HierarchSchoolInfo> {
        Logger.debug(repo.TAG, "---------------------map--1----------------")
        @Suppress("UNCHECKED_CAST")
        return value.obj as List<HierarchSchoolInfo>
    }
}
