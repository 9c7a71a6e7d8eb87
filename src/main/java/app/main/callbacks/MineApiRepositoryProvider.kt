/*
 * Implements Function0 directly, which in Kotlin is the same type as () -> ApiRepository.
 */
package app.main.callbacks

import app.api.repo.ApiRepository

object MineApiRepositoryProvider : Function0<ApiRepository> {

    override fun invoke(): ApiRepository {
        // Every call returns a new repository. Instances are not shared between callers.
        return ApiRepository()
    }
}
