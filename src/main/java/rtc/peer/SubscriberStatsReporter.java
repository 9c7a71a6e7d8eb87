/*
 * Forwards completed subscriber stats reports to the live player as dynamic log entries, tagged
 * with the remote subscriber's user id.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Peer.Subscriber;

import java.util.ArrayList;

import org.webrtc.StatsReport;

/**
 * {@link BJYRtcStats.PeerStatsReporter} used by {@link Subscriber}
 */
public class SubscriberStatsReporter implements BJYRtcStats.PeerStatsReporter {
    public final Subscriber subscriber;

    public SubscriberStatsReporter(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onComplete(ArrayList<StatsReport> reports) {
        // Reports are dropped when the subscriber has no live player.
        if (subscriber.mLivePlayer != null) {
            subscriber.mLivePlayer.sendPeerStatsLog(Enums.LogReportType.LOG_TYPE_DYNAMIC, reports, subscriber.subscriberUserId);
        }
    }
}
