/*
 * Stateless factory object usable wherever a () -> MessagePageSource is expected; it holds no
 * reference to the sources it creates.
 */
package app.course.order

import app.page.MessagePageSource
import app.net.NetworkManager

object MessagePageSourceProvider : () -> MessagePageSource {
    /**
     * Each call builds a new MessagePageSource over NetworkManager's API.
     */
    override fun invoke(): MessagePageSource {
        return MessagePageSource(NetworkManager.getApi())
    }
}
