/*
 * Error callback for the user info request; it only logs the message.
 */
package app.core

import app.net.ErrorConsumer

class UserInfoErrorCallback(private val repo: CourseRepository) : ErrorConsumer() {

    override fun showError(msg: String) {
        Logger.debug(repo.TAG, "获取用户信息失败， msg = [$msg]")
    }
}
