// Stand-in for the RTC SDK's PublisherObserver (com.baijiayun.bjyrtcsdk.Peer): a publisher's events.
package com.baijiayun.bjyrtcsdk.Peer;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Common.Errors;

import org.json.JSONObject;

public interface PublisherObserver {
    void errors(Errors errors);
    void offer(JSONObject payload);
    void onStreamStats(BJYRtcStats.PeerStats stats);
}
