/*
 * Reconnect step for the stats reporter: when run while the reporter is not connected, it calls
 * disconnect and then connect.
 */
package rtc.stats;

import com.baijiayun.bjyrtcsdk.Common.PeerStatsReporter;

public class ReconnectTask implements Runnable {

    public final PeerStatsReporter reporter;

    public ReconnectTask(PeerStatsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        // If the reporter is already connected, the run does nothing.
        if (!reporter.mConnected) {
            reporter.disconnect();
            reporter.connect();
        }
    }
}
