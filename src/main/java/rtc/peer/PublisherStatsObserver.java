/*
 * Receives publisher stats callbacks and ignores samples for any stream other than the publisher's
 * local stream. It tracks consecutive zero-fps samples and forwards the stats to the publisher's
 * observer.
 */
package rtc.peer;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;

public class PublisherStatsObserver implements BJYRtcStats.PeerStatsObserver {
    public final Publisher publisher;

    public PublisherStatsObserver(Publisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onStats(BJYRtcStats.PeerStats stat) {
        // The cast assumes callers pass PublisherStats; any other subtype throws
        // ClassCastException.
        BJYRtcStats.PublisherStats stats = (BJYRtcStats.PublisherStats) stat;

        Log.d("PublisherStats", stats.toString());

        if (!publisher.getLocalStream().getId().equals(stats.id)) {
            return;
        }

        // Nothing is forwarded once the publisher is closing or has no observer.
        if (publisher.mObserver != null && !publisher.mClosing) {

            // Counts samples in a row with no video frames sent; the count goes back to zero on
            // any nonzero sample or on reaching 15.
            if (stats.videoFpsSent == 0) {
                publisher.mFpsSendFreezeCount++;
                if (publisher.mFpsSendFreezeCount >= 15) {
                    publisher.mFpsSendFreezeCount = 0;
                }
            } else {
                publisher.mFpsSendFreezeCount = 0;
            }

            publisher.mObserver.onStreamStats(stat);
        }
    }
}
