/*
 * Builds and starts the stats collector for the subscriber reached through the parent availability
 * task. It wires in that subscriber's connection, stream, log observer, executor and context.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Peer.Peer;

public class CreateStatsTask implements Runnable {

    public final StreamAvailabilityTask parentTask;

    public CreateStatsTask(StreamAvailabilityTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        parentTask.owner.subscriber.mWebRTCLog = new BJYRtcStats(parentTask.owner.subscriber.mPeerConnection,
                Peer.Role.Subscriber,
                parentTask.owner.subscriber.mStream,
                parentTask.owner.subscriber.mWebRTCLogObserver,
                parentTask.owner.subscriber.mLivePlayer.getExecutor(),
                parentTask.owner.subscriber.mLivePlayer.getContext());

        // A stats reporter is attached only when reporting is enabled; otherwise the collector
        // runs without one.
        if (parentTask.owner.subscriber.mEnableStatsReport) {
            parentTask.owner.subscriber.mWebRTCLog.setStatsReporter(parentTask.owner.subscriber.mStatsReporter);
        }

        // Started last, after the reporter choice has been made.
        parentTask.owner.subscriber.mWebRTCLog.start();
    }
}
