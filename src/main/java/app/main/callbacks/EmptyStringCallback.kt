/*
 * Error consumer whose showError does nothing, so every error message is dropped silently.
 */
package app.main.callbacks

import app.net.ErrorConsumer

/**
 * Ignores error messages.
 */
class EmptyStringCallback : ErrorConsumer() {
    override fun showError(msg: String?) {
    }
}
