// Stand-in for the live-class SDK's quality-report service: keeps the reports instead of sending them.
package com.baijiayun.livecore.hubble;

import com.baijiayun.livecore.context.LPConstants;

import java.util.ArrayList;
import java.util.List;

public class LPHubbleManager {
    public final List<String> reports = new ArrayList<>();

    public void onUDPDownBlock(boolean isAudio, String server, String userId, int lagTime, LPConstants.LPLinkType linkType) {
        reports.add("block " + isAudio + " " + server + " " + userId + " " + lagTime + " " + linkType);
    }

    public void onMediaServerChange(int type, boolean isAudio, String from, String to, int code, LPConstants.LPLinkType linkType) {
        reports.add("change " + type + " " + isAudio + " " + from + " " + to + " " + code + " " + linkType);
    }
}
