/*
 * Factory that builds a new ExhibitPageSource over the network API on every invoke.
 */
package app.course.order

import app.net.NetworkManager
import app.page.ExhibitPageSource

object ExhibitPageSourceProvider : () -> ExhibitPageSource {

    override fun invoke(): ExhibitPageSource {
        return ExhibitPageSource(NetworkManager.getApi())
    }

}
