/*
 * Factory typed as () -> ExhibitShowPageSource, imported here under the alias
 * HomeExhibitDataSource; each call wraps NetworkManager's API in a new source.
 */
package app.main.callbacks

import app.net.NetworkManager
import app.page.ExhibitShowPageSource as HomeExhibitDataSource

/**
 * Lazy initializer that wraps the shared API service in a new HomeExhibitDataSource.
 */
object HomeExhibitDataSourceProvider : () -> HomeExhibitDataSource {

    override fun invoke(): HomeExhibitDataSource {
        val api = NetworkManager.getApi()
        return HomeExhibitDataSource(api)
    }

}
