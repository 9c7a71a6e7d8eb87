// Stand-in for the RTC SDK's call audio profile: stream, source and mode from the compat settings, else voice-call defaults.
package com.netease.nrtc.voice.device.routing;

import android.media.AudioManager;
import android.media.MediaRecorder;

import com.netease.nrtc.compat.Compat;
import com.netease.nrtc.compat.ConfigKeys;

public class AudioProfile {
    public static int getStreamType() {
        return Compat.getInt(ConfigKeys.playoutStreamType, AudioManager.STREAM_VOICE_CALL);
    }

    public static int getAudioSource() {
        return Compat.getInt(ConfigKeys.recorderSource, MediaRecorder.AudioSource.VOICE_COMMUNICATION);
    }

    public static int getAudioMode() {
        return Compat.getInt(ConfigKeys.audioMode, AudioManager.MODE_IN_COMMUNICATION);
    }
}
