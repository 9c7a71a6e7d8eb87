/*
 * Records the current school's name in the shared ref for AccumulateCourseTypesConsumer and passes
 * its hierarchOid downstream as the ID for the course type request.
 */
package app.core

import com.mimedex.jiazhongxiao.data.HierarchSchoolInfo
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class MapSchoolToOidFunction(
    private val repo: CourseRepository,
    private val schoolNameRef: Ref.ObjectRef<String>
) : Function<HierarchSchoolInfo, String> {

    override fun apply(info: HierarchSchoolInfo): String {
            Logger.debug(repo.TAG, "----------------------map--2---------")
            schoolNameRef.element = info.name
            return info.hierarchOid
        }

}
