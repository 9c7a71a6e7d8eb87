/*
 * Stateless function object that can be passed wherever a () -> ApiRepository is needed.
 */
package app.main.callbacks

import app.api.repo.ApiRepository

/**
 * Lazy initializer. Each call creates a new ApiRepository.
 */
object MainApiRepositoryProvider : () -> ApiRepository {

    override fun invoke(): ApiRepository {
        return ApiRepository()
    }

}
