/*
 * Forwards completed publisher stats reports to the live player as dynamic log entries, passing
 * null where the subscriber version passes the remote user id.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;

import java.util.ArrayList;

import org.webrtc.StatsReport;

/**
 * {@link BJYRtcStats.PeerStatsReporter} used by {@link Publisher}
 */
public class PublisherStatsReporter implements BJYRtcStats.PeerStatsReporter {
    public final Publisher publisher;

    public PublisherStatsReporter(Publisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onComplete(ArrayList<StatsReport> reports) {
        // Nothing is sent when the publisher has no live player.
        if (publisher.mLivePlayer != null) {
            publisher.mLivePlayer.sendPeerStatsLog(Enums.LogReportType.LOG_TYPE_DYNAMIC, reports, null);
        }
    }
}
