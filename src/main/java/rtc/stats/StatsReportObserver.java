/*
 * Receives raw WebRTC stats reports for one BJYRtcStats collector and sorts each report into
 * publisher, subscriber or candidate-pair parsing. It then aggregates and fires the stats for the
 * collector's role. A filtered subset of the reports also goes to the collector's reporter, at
 * most on every callback for publishers and every second callback for subscribers.
 */
package rtc.stats;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Peer.Peer;

import java.util.ArrayList;

import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;

public class StatsReportObserver implements StatsObserver {

    public final BJYRtcStats stats;

    public StatsReportObserver(BJYRtcStats stats) {
        this.stats = stats;
    }

    @Override
    public void onComplete(StatsReport[] reports) {
        ArrayList<StatsReport> reportForReporter = new ArrayList<>();
        for (StatsReport report : reports) {
            // && binds tighter than ||. A report is kept if its id is bweforvideo, if it is an
            // ssrc report with ssrc in its id, or if it is a candidate-pair report whose id
            // contains Conn-audio-1-0.
            if (report.id.equals("bweforvideo") || report.type.equals("ssrc") && report.id.contains("ssrc") || report.type.contains("googCandidatePair") && report.id.contains("Conn-audio-1-0")) {
                reportForReporter.add(report);
            }
            // The parse branches are exclusive: send or recv ssrc reports go to publisher or
            // subscriber parsing, and other candidate-pair reports go to candidate-pair parsing.
            if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("send")) {
                stats.parsePublisherStats(report);
            } else if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("recv")) {
                stats.parseSubscriberStats(report);
            } else if (!report.id.equals("bweforvideo") && report.type.equals("googCandidatePair")) {
                stats.parseCandidatePairStats(report);
            }
        }

        if (stats.mRole == Peer.Role.Publisher) {
            stats.handlePublisherStats();
            stats.handleCommonStats(stats.mPublishStats);
            stats.fireStats(stats.mPublishStats);
        } else {
            stats.handleSubscriberStats();
            stats.handleCommonStats(stats.mSubscriberStats);
            stats.fireStats(stats.mSubscriberStats);
        }

        stats.mLogReportInterval += 1;
        // Example for a subscriber: the counter goes to 1 with no report, then to 2, which sends
        // the kept reports and resets it to 0. If the kept list is empty, the counter keeps
        // growing and reporting happens on the next non-empty round.
        int interval = stats.mRole == Peer.Role.Publisher ? 1 : 2;
        if (stats.mLogReportInterval >= interval) {
            if (stats.mLogReportInterval >= interval && !reportForReporter.isEmpty() && stats.mReporter != null) {
                stats.mLogReportInterval = 0;
                stats.mReporter.onComplete(reportForReporter);
            }
        }
    }

}
