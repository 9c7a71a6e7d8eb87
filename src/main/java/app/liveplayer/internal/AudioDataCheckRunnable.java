/*
 * Reports an audio data error to the shared static listener, passing true when the given record
 * thread has no audio data and false when it has some.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.WebRtcAudioRecord;

public class AudioDataCheckRunnable implements Runnable {
    public final WebRtcAudioRecord.AudioRecordThread recordThread;
    public AudioDataCheckRunnable(WebRtcAudioRecord.AudioRecordThread recordThread) {
        this.recordThread = recordThread;
    }

    @Override
    public void run() {
        WebRtcAudioRecord.sAudioDataLisenter.onAudioDataError(!WebRtcAudioRecord.AudioRecordThread.hasAudioData(recordThread));
    }
}
