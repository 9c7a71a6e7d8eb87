/*
 * A Kotlin function object, so code that expects a () -> ApiRepository can take the provider
 * itself.
 */
package app.publish.callbacks

import app.api.repo.ApiRepository

/**
 * A factory for ApiRepository.
 */
object PublishApiRepositoryProvider : () -> ApiRepository {
    /**
     * Returns a new ApiRepository on every call; nothing is cached.
     */
    override fun invoke(): ApiRepository {
        return ApiRepository()
    }
}
