/*
 * Adds each school's course type response to the shared list during the school loading chain
 * started in CourseRepository.fetchCourseInfo.
 */
package app.core

import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.CourseTypeInfo
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class AccumulateCourseTypesConsumer(private val repo: CourseRepository,
                                    private val courseTypesRef: Ref.ObjectRef<ArrayList<CourseTypeInfo>>,
                                    private val schoolNameRef: Ref.ObjectRef<String>) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any) {
        Logger.debug(repo.TAG, "------------------------doOnNext-------------")
        courseTypesRef.element.addAll((result as ResultBase<List<CourseTypeInfo>>).obj)
        // Stores the list object itself, not a copy; FetchCourseTypesFunction swaps in a fresh
        // list before each request, so entries stored earlier keep their own list.
        repo.courseTypes[schoolNameRef.element] = courseTypesRef.element

    }
}
