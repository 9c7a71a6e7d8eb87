/*
 * concatMap step that turns each school OID into its course type request, after giving
 * AccumulateCourseTypesConsumer a new list to fill for that school.
 */
package app.core

import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.CourseTypeInfo
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class FetchCourseTypesFunction(
    private val repo: CourseRepository,
    private val courseTypesRef: Ref.ObjectRef<ArrayList<CourseTypeInfo>>
) : Function<String, Observable<ResultBase<List<CourseTypeInfo>>>> {

    override fun apply(schoolOid: String): Observable<ResultBase<List<CourseTypeInfo>>> {
            Logger.debug(repo.TAG, "-----------------------concatMap-------------")
            // A new list rather than clear(), so lists already stored in courseTypes stay intact.
            courseTypesRef.element = ArrayList()
            return repo.apiService.getCourseTypeList(schoolOid)
        }

}
