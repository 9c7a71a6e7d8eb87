/*
 * Throws IllegalStateException when the capturer's camera is still set or when pending frame
 * timestamps remain; otherwise it returns without changing anything.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class ReleaseCheckRunnable implements Runnable {
    public final VideoCapturerAndroid capturer;
    public ReleaseCheckRunnable(VideoCapturerAndroid videoCapturerAndroid) {
        this.capturer = videoCapturerAndroid;
    }

    @Override
    public void run() {
        if(capturer.camera != null) {
            throw new IllegalStateException("Release called while camera is running");
        }
        VideoCapturerAndroid.CameraStatistics statistics = capturer.cameraStatistics;
        statistics.threadChecker.checkIsOnValidThread();
        // Any leftover timestamp, even just one, fails the check.
        if(statistics.pendingTimestamps.size() != 0) {
            throw new IllegalStateException("Release called with pending frames left");
        }
    }
}
