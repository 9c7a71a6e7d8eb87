/*
 * Error callback that discards the message; used by the school chain.
 */
package app.core

import app.net.ErrorConsumer

class NoOpErrorCallback() : ErrorConsumer() {

    override fun showError(msg: String) {
    }
}
