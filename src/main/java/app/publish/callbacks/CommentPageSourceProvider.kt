/*
 * Factory object typed as () -> CommentPageSource; it keeps nothing between calls, so callers own
 * the sources they get.
 */
package app.publish.callbacks

import app.net.NetworkManager
import app.page.CommentPageSource

object CommentPageSourceProvider : (() -> CommentPageSource) {
    override fun invoke(): CommentPageSource {
        // Each call wraps the current API in a new comment page source.
        return CommentPageSource(NetworkManager.getApi())
    }

}
