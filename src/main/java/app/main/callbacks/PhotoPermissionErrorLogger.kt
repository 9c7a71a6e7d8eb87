/*
 * Logs a permission error at debug level under the fragment's log tag; o must be a Throwable or
 * null, or the cast throws.
 */
package app.main.callbacks

import app.core.Logger
import io.reactivex.functions.Consumer

/**
 * 错误日志记录
 */
class PhotoPermissionErrorLogger<T>(private val fragment: MineFragment) : Consumer<Any?> {
    override fun accept(o: Any?) {
        // o:Throwable
        val t = o as Throwable?
        val src = fragment.logTag()
        val msg = "accept() called with: t = [$t]"
        Logger.debug(src, msg)
    }
}
