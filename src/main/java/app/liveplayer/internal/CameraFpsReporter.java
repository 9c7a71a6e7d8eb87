/*
 * Periodic camera-thread task that logs the camera frame rate and the pending buffer timestamps
 * every 2000 ms. It reposts itself after each period until a period passes with no frames.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CameraFpsReporter implements Runnable {
    public final VideoCapturerAndroid capturer;
    public CameraFpsReporter(VideoCapturerAndroid videoCapturerAndroid) {
        this.capturer = videoCapturerAndroid;
    }

    @Override
    public void run() {
        VideoCapturerAndroid.CameraStatistics statistics = capturer.cameraStatistics;
        statistics.threadChecker.checkIsOnValidThread();
        int frameCount = statistics.frameCount;
        // Resetting the counter starts the next 2000 ms window from zero.
        statistics.frameCount = 0;
        // frames counted over the 2000 ms interval, rounded to frames per second
        int cameraFps = (frameCount * 1000 + 1000) / 2000;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Camera fps: ").append(cameraFps).append(". ").append("Pending buffers: ");
        VideoCapturerAndroid.CameraStatistics pendingStatistics = capturer.cameraStatistics;
        pendingStatistics.threadChecker.checkIsOnValidThread();
        ArrayList<Long> pendingMillis = new ArrayList<>();
        for (Long timestampNs : pendingStatistics.pendingTimestamps) {
            // Pending timestamps are logged in milliseconds rather than nanoseconds.
            pendingMillis.add(TimeUnit.NANOSECONDS.toMillis(timestampNs));
        }
        stringBuilder.append(pendingMillis.toString());
        AVLogger.d(VideoCapturerAndroid.TAG, stringBuilder.toString());
        // A zero count ends the loop: the error is logged and the task is not posted again, so
        // reporting stops until something else posts it.
        if(frameCount == 0) {
            AVLogger.e(VideoCapturerAndroid.TAG, "Camera freezed.");
        } else {
            capturer.cameraThreadHandler.postDelayed(this, 2000L);
        }
    }
}
