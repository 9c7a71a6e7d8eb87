/*
 * Stops and releases the encoder's MediaCodec on the thread that runs it, logging before and
 * after, then counts down the latch so a waiting thread can continue.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.MediaCodecVideoEncoder;

import java.util.concurrent.CountDownLatch;

public class EncoderReleaseRunnable implements Runnable{
    public final MediaCodecVideoEncoder encoder;
    public final CountDownLatch latch;

    public EncoderReleaseRunnable(MediaCodecVideoEncoder encoder, CountDownLatch latch){
        this.encoder = encoder;
        this.latch = latch;
    }

    @Override
    public void run() {
        // A failure in stop or release is logged rather than thrown, and the finally block
        // releases the latch in every case, so the waiting caller is never left blocked.
        try {
            AVLogger.d(MediaCodecVideoEncoder.TAG, "Java releaseEncoder on release thread");
            encoder.mediaCodec.stop();
            encoder.mediaCodec.release();
            AVLogger.d(MediaCodecVideoEncoder.TAG, "Java releaseEncoder on release thread done");
        } catch (Exception e) {
            AVLogger.e(MediaCodecVideoEncoder.TAG, "Media encoder release failed", e);
        } finally {
            latch.countDown();
        }
    }
}
