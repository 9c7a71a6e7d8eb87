// Stand-in for the player SDK's WebRtcAudioRecord (com.ixtavan.baijiashilian.liveplayer): the audio-data listener and the record thread's data flag.
package com.ixtavan.baijiashilian.liveplayer;

public class WebRtcAudioRecord {
    public interface AudioDataLisenter {
        void onAudioDataError(boolean hasError);
    }

    public static class AudioRecordThread {
        public boolean hasAudioData;

        public static boolean hasAudioData(AudioRecordThread thread) {
            return thread.hasAudioData;
        }
    }

    public static AudioDataLisenter sAudioDataLisenter;
}
