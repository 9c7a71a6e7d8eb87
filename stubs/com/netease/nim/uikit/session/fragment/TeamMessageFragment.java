// Stand-in for the chat UI kit's team message fragment.
package com.netease.nim.uikit.session.fragment;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageFragment extends MessageFragment {
    private Team team;

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Does nothing here, unlike the UI kit, which redraws the message list.
     */
    public void refreshMessageList() {
    }
}
