/*
 * Factory object typed as () -> ApiRepository, so it can be passed as a plain function.
 */
package app.course.order

import app.api.repo.ApiRepository

object MyExhibitApiRepositoryProvider : () -> ApiRepository {

    /**
     * A new ApiRepository is returned on every call. No instance is cached.
     */
    override fun invoke(): ApiRepository {
        return ApiRepository()
    }

}
