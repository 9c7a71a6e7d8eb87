/*
 * Stateless factory function object; it keeps no instance between calls.
 */
package app.course.order

import app.page.HonorPageSource
import app.net.NetworkManager

/**
 * Each call builds a fresh HonorPageSource over NetworkManager's API.
 */
object HonorPageSourceProvider : () -> HonorPageSource {
    override fun invoke() = HonorPageSource(NetworkManager.getApi())
}
