/*
 * Reports an audio data error to the shared static listener every time it runs; the record thread
 * passed to the constructor is not stored.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.WebRtcAudioRecord;

public class AudioDataErrorTrueRunnable implements Runnable {
    public AudioDataErrorTrueRunnable(WebRtcAudioRecord.AudioRecordThread recordThread) {
    }

    @Override
    public void run() {
        WebRtcAudioRecord.sAudioDataLisenter.onAudioDataError(true);
    }
}
