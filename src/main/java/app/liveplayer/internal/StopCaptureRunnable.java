/*
 * Stops capture through the capturer and then counts down the latch, whether the stop succeeded or
 * threw.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

import java.util.concurrent.CountDownLatch;

public class StopCaptureRunnable implements Runnable {
    public final VideoCapturerAndroid capturer;
    public final CountDownLatch latch;
    public StopCaptureRunnable(VideoCapturerAndroid capturerAndroid, CountDownLatch latch) {
        this.capturer = capturerAndroid;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            capturer.stopCaptureOnCameraThread();
            // The return still runs the finally block, so the latch is released on success too;
            // exceptions are logged, not rethrown.
            return;
        } catch (Exception e) {
            AVLogger.e(VideoCapturerAndroid.TAG, e);
        } finally {
            latch.countDown();
        }

    }
}
