/*
 * Refreshes the open team conversation when team members are updated; member removals are ignored.
 */
package app.main.callbacks

import com.netease.nim.uikit.cache.TeamDataCache
import com.netease.nimlib.sdk.team.model.TeamMember

class TeamMemberObserver(private val host: ChatHostFragment) :
    TeamDataCache.TeamMemberDataChangedObserver {
    override fun onUpdateTeamMember(members: List<TeamMember>) {
        // Does nothing until a team fragment has been opened.
        val fragment = ChatHostFragment.getTeamFragment(host)
        fragment?.refreshMessageList()
    }

    override fun onRemoveTeamMember(member: TeamMember) {}
}
