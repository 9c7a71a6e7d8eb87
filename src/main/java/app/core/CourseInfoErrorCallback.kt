/*
 * Error callback for the course info request; it only logs the message.
 */
package app.core

import app.net.ErrorConsumer

class CourseInfoErrorCallback(private val repo: CourseRepository) : ErrorConsumer() {

    override fun showError(msg: String) {
        Logger.debug(repo.TAG, "获取课目信息失败， msg = [$msg]")
    }
}
