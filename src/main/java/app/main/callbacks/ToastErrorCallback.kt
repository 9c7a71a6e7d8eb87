/*
 * Shows request error messages as a toast on the profile fragment, with empty text when no message
 * is given.
 */
package app.main.callbacks

import app.net.ErrorConsumer

class ToastErrorCallback(private val fragment: MineFragment) : ErrorConsumer() {
    override fun showError(errorMsg: String?) {
        fragment.showToast(errorMsg ?: "")
    }
}
