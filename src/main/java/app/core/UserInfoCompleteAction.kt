/*
 * Completion callback for the user info request; it only logs.
 */
package app.core

import io.reactivex.functions.Action

class UserInfoCompleteAction(private val repo: CourseRepository)  : Action {

    override fun run() {
            Logger.debug(repo.TAG, "获取用户信息完成")
    }
}
