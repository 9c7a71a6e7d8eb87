package app.ui.adapter

import app.net.ErrorConsumer

/**
 * Overrides showError with an empty body; CourseAdapter passes it as the error callback for
 * room-detail requests.
 */
class SilentCourseCallback : ErrorConsumer() {

    override fun showError(msg: String?) {

    }
}
