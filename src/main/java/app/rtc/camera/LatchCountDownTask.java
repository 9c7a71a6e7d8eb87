/*
 * Counts a CountDownLatch down by one when run, so a thread awaiting that latch can proceed once
 * this task has executed.
 */
package app.rtc.camera;

import java.util.concurrent.CountDownLatch;

public class LatchCountDownTask implements Runnable {
    public final CountDownLatch latch;

    public LatchCountDownTask(BufferedFrameSource bufferedFrameSource, CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public void run() {
        this.latch.countDown();
    }
}
