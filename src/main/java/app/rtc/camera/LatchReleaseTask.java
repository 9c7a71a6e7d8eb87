/*
 * When run, decrements the given CountDownLatch once, releasing any thread waiting on it when the
 * count reaches zero.
 */
package app.rtc.camera;

import java.util.concurrent.CountDownLatch;

public class LatchReleaseTask implements Runnable {
    public final CountDownLatch latch;

    public LatchReleaseTask(BufferedFrameSource bufferedFrameSource, CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public void run() {
        this.latch.countDown();
    }
}
