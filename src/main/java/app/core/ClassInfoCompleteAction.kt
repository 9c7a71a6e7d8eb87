/*
 * Completion callback for the course info request; it only logs.
 */
package app.core

import io.reactivex.functions.Action

class ClassInfoCompleteAction(private val repo: CourseRepository) : Action {

    override fun run() {
            Logger.debug(repo.TAG, "获取课目信息完成")
    }
}
