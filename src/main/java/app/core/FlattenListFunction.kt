/*
 * Caches the full school list in the repository, replacing any earlier one, then emits the schools
 * one by one for the per-school steps.
 */
package app.core

import com.mimedex.jiazhongxiao.data.HierarchSchoolInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

class FlattenListFunction(private val repo: CourseRepository) : Function<List<HierarchSchoolInfo>, Observable<HierarchSchoolInfo>> {

    override fun apply(list: List<HierarchSchoolInfo>): Observable<HierarchSchoolInfo> {
        Logger.debug(repo.TAG, "------------------------flatMap------------")
        repo.schools.clear()
        repo.schools.addAll(list)
        return Observable.fromIterable(list)
    }
}
