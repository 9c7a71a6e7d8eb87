// Stand-in for the chat SDK's TeamService: the teams known on this device, in memory.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.Map;

public class TeamService {
    public final Map<String, Team> teams = new HashMap<>();

    public Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }
}
