/*
 * Stateless factory object, usable where a () -> ApiRepository function is expected.
 */
package app.course.order

import app.api.repo.ApiRepository

object MyAccountApiRepositoryProvider : () -> ApiRepository {
    /**
     * Each invocation returns a new ApiRepository; nothing is cached.
     */
    override fun invoke() = ApiRepository()
}
