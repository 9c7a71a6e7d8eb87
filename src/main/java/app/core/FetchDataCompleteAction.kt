/*
 * Completion callback for the school and course type chain; only logs.
 */
package app.core

import io.reactivex.functions.Action

class FetchDataCompleteAction(private val repo: CourseRepository) : Action {

    override fun run() {
            Logger.debug(repo.TAG, "fetchData() called")
    }
}
