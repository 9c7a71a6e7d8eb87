// Stand-in for the RTC SDK's SubscriberObserver (com.baijiayun.bjyrtcsdk.Peer): a subscriber's events.
package com.baijiayun.bjyrtcsdk.Peer;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

import org.json.JSONObject;

public interface SubscriberObserver {
    void offer(JSONObject msg);
    void iceCandidate(JSONObject msg);
    void onRemoteStreamStats(BJYRtcStats.PeerStats stats);
    void close();
    void onStreamAvailable(String userId, RemoteStream stream);
    void errors(Errors errors);
}
