// Stand-in for the player SDK's WebRtcAudioTrack (com.ixtavan.baijiashilian.liveplayer): the call flag and audio manager.
package com.ixtavan.baijiashilian.liveplayer;

import android.media.AudioManager;

public class WebRtcAudioTrack {
    public static boolean phoneCalling;

    public AudioManager audioManager;

    public WebRtcAudioTrack(AudioManager audioManager) {
        this.audioManager = audioManager;
    }
}
