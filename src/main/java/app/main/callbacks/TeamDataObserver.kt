/*
 * Keeps the chat host's current team up to date from team cache changes and ignores teams other
 * than the one on screen.
 */
package app.main.callbacks

import com.netease.nim.uikit.cache.TeamDataCache
import com.netease.nimlib.sdk.team.model.Team

/**
 * @param host ChatHostFragment
 */
class TeamDataObserver(private val host : ChatHostFragment) : TeamDataCache.TeamDataChangedObserver {
    override fun onUpdateTeams(teams: List<Team>) {
        // Before any team has been shown there is nothing to match, so the updates are dropped.
        if (ChatHostFragment.getTeam(host) == null) {
            return
        }
        for (team in teams) {
            if (team.id == ChatHostFragment.getTeam(host)?.id) {
                ChatHostFragment.updateTeam(host, team)
                break
            }
        }
    }

    override fun onRemoveTeam(team: Team?) {
        if (team == null) {
            return
        }
        // A removed team that matches the current one is passed to updateTeam, which refreshes the
        // title and the team fragment.
        if (team.id == ChatHostFragment.getTeam(host)?.id) {
            ChatHostFragment.updateTeam(host, team)
        }
    }
}
