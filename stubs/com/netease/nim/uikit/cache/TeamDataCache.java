// Stand-in for the chat UI kit's team cache: teams in memory, observers told of updates.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();
    private final Map<String, Team> teams = new HashMap<>();
    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public void addOrUpdateTeam(Team team) {
        teams.put(team.getId(), team);
        for (TeamDataChangedObserver o : new ArrayList<>(teamObservers)) o.onUpdateTeams(Collections.singletonList(team));
    }

    /**
     * A team not held in memory answers false and null at once here, unlike the UI kit, which then
     * asks the SDK for it.
     */
    public void fetchTeamById(String teamId, SimpleCallback callback) {
        Team team = teams.get(teamId);
        callback.onResult(team != null, team);
    }

    public void registerTeamDataChangedObserver(TeamDataChangedObserver o) { teamObservers.add(o); }
    public void unregisterTeamDataChangedObserver(TeamDataChangedObserver o) { teamObservers.remove(o); }
    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) { memberObservers.add(o); }
    public void unregisterTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) { memberObservers.remove(o); }

    public interface TeamDataChangedObserver {
        void onUpdateTeams(List<Team> teams);

        void onRemoveTeam(Team team);
    }

    public interface TeamMemberDataChangedObserver {
        void onUpdateTeamMember(List<TeamMember> members);

        void onRemoveTeamMember(TeamMember member);
    }
}
