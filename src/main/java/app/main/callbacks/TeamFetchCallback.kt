/*
 * Receives the result of fetching a team that was not found locally, then either opens its session
 * and sets the title or shows an error toast.
 */
package app.main.callbacks

import com.netease.nim.uikit.cache.SimpleCallback
import com.netease.nimlib.sdk.team.model.Team

class TeamFetchCallback<T>(private val host: ChatHostFragment, private val teamId: String) :
    SimpleCallback {
    /**
     * 获取群组信息
     */
    override fun onResult(success: Boolean, result: Any?) {
        val t = result as Team?
        if (success && t != null) {
            // Uses the ID captured at construction, so the session opened is the one that was
            // requested.
            ChatHostFragment.openTeamSession(host, teamId)
            ChatHostFragment.updateTeam(host, t)
        } else {
            ChatHostFragment.showTeamLoadError(host)
        }
    }
}
