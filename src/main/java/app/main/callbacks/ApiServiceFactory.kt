package app.main.callbacks

import app.net.ApiManger
import app.page.HomeExhibitDataSource

/**
 * Lazy initializer that wraps the shared API service in a new HomeExhibitDataSource.
 */
object ApiServiceFactory : () -> HomeExhibitDataSource {

    override fun invoke(): HomeExhibitDataSource {
        val api = ApiManger.getApiService()
        return HomeExhibitDataSource(api)
    }

}
