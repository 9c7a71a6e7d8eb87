package app.course.order

import app.page.MessagePageSource
import app.net.NetworkManager
import kotlin.jvm.internal.Lambda

object ApiServiceProvider2 : Lambda<MessagePageSource>(0), Function0<MessagePageSource> {
    /**
     * Each call builds a new MessagePageSource over NetworkManager's API.
     */
    override fun invoke(): MessagePageSource {
        return MessagePageSource(NetworkManager.getApi())
    }
}
