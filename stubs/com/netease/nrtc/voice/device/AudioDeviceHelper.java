// Stand-in for the RTC SDK's audio log helper: names of devices, focus changes, streams, modes and sources.
package com.netease.nrtc.voice.device;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.netease.nrtc.base.Trace;

public class AudioDeviceHelper {
    public static String describeDevice(AudioDeviceInfo device) {
        return "type " + device.getType() + ", " + device.getProductName();
    }

    public static void reportDeviceError(String tag) {
        Trace.error(tag, -1L, "audio device error");
    }

    public static void reportAudioInfo(String info) {
        Trace.info("AudioDeviceHelper", -1L, "audio info " + info);
    }

    public static String focusChangeToString(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                return "AUDIOFOCUS_GAIN";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                return "AUDIOFOCUS_GAIN_TRANSIENT";
            case AudioManager.AUDIOFOCUS_LOSS:
                return "AUDIOFOCUS_LOSS";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                return "AUDIOFOCUS_LOSS_TRANSIENT";
            default:
                return "AUDIOFOCUS(" + focusChange + ")";
        }
    }

    public static String streamTypeToString(int streamType) {
        switch (streamType) {
            case AudioManager.STREAM_VOICE_CALL:
                return "STREAM_VOICE_CALL";
            case AudioManager.STREAM_MUSIC:
                return "STREAM_MUSIC";
            default:
                return "STREAM(" + streamType + ")";
        }
    }

    public static String modeToString(int mode) {
        switch (mode) {
            case AudioManager.MODE_NORMAL:
                return "MODE_NORMAL";
            case AudioManager.MODE_IN_CALL:
                return "MODE_IN_CALL";
            case AudioManager.MODE_IN_COMMUNICATION:
                return "MODE_IN_COMMUNICATION";
            default:
                return "MODE(" + mode + ")";
        }
    }

    public static String audioSourceToString(int source) {
        return "SOURCE(" + source + ")";
    }
}
