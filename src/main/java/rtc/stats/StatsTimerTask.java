/*
 * Timer callback that moves each stats poll off the timer thread onto the collector's executor.
 * There it fetches WebRTC stats unless the peer connection is gone.
 */
package rtc.stats;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;

import java.util.TimerTask;

public class StatsTimerTask extends TimerTask {

    public final BJYRtcStats stats;

    public StatsTimerTask(BJYRtcStats stats) {
        this.stats = stats;
    }

    @Override
    public void run() {
        stats.mExecutor.execute(() -> {
            // Checked on the executor thread at run time, so a connection cleared after scheduling
            // is skipped.
            if (stats.mPeerConnection == null) {
                return;
            }

            stats.getWebRTCStats();
        });
    }
}
