/*
 * Error side of the camera permission request; it logs through Logger, so nothing appears while
 * Logger is disabled.
 */
package app.main.callbacks

import app.core.Logger
import io.reactivex.functions.Consumer

class CameraPermissionErrorLogger<T>(private val owner: MineFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are only logged at debug level; the user sees nothing.
        Logger.debug(owner.getTagName(), "accept() called with: t = [$t]")
    }
}
