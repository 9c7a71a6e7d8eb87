package app.course.order

import app.api.repo.ApiRepository
import kotlin.jvm.internal.Lambda

object ModelProvider : Lambda<ApiRepository>(0), Function0<ApiRepository> {
    /**
     * Each invocation returns a new ApiRepository; nothing is cached.
     */
    override fun invoke() = ApiRepository()
}
