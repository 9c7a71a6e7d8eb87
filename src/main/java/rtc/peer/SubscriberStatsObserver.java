/*
 * Receives stats for a subscriber's connection and logs them. It counts consecutive reports
 * showing a zero output frame rate and forwards each report to the subscriber's observer.
 */
package rtc.peer;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Peer.Subscriber;

public class SubscriberStatsObserver implements BJYRtcStats.PeerStatsObserver {

    private final Subscriber subscriber;

    public SubscriberStatsObserver(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onStats(BJYRtcStats.PeerStats stats) {
        BJYRtcStats.SubscriberStats remoteStats = (BJYRtcStats.SubscriberStats) stats;
        Log.d("SubscriberStats", subscriber.subscriberUserId + ", " + remoteStats.toString());
        // Stats that arrive while closing, or when there is no observer, are logged but neither
        // counted nor forwarded.
        if (subscriber.mObserver != null && !subscriber.mClosing) {
            if (remoteStats.videoFpsOutput == 0) {
                subscriber.mFpsOutputFreezeCount += 1;
                // The count resets to zero when it reaches 15, so it stays between 0 and 14 after
                // this step, and any nonzero frame rate also resets it.
                if (subscriber.mFpsOutputFreezeCount >= 15) {
                    subscriber.mFpsOutputFreezeCount = 0;
                }
            } else {
                subscriber.mFpsOutputFreezeCount = 0;
            }
            subscriber.mObserver.onRemoteStreamStats(stats);
        }
    }
}
