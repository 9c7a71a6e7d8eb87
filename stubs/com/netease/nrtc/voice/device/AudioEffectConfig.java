// Stand-in for the RTC SDK's wanted capture effects: echo cancelling and noise suppression where the platform has them.
package com.netease.nrtc.voice.device;

public class AudioEffectConfig {
    public static boolean isEchoCancelerEnabled() {
        return AudioConfig.isPlatformAecSupported();
    }

    public static boolean isNoiseSuppressorEnabled() {
        return AudioConfig.isPlatformNsSupported();
    }
}
