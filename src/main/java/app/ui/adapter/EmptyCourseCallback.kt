/*
 * Overrides showError with an empty body, so the error message it receives is dropped.
 */
package app.ui.adapter

import app.net.ErrorConsumer

class EmptyCourseCallback : ErrorConsumer() {
    override fun showError(msg: String?) {
    }
}
