// Stand-in for the RTC SDK's audio capability answers: platform effects unless the compat blacklists name them.
package com.netease.nrtc.voice.device;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.netease.nrtc.compat.Compat;
import com.netease.nrtc.compat.ConfigKeys;

public class AudioConfig {
    public static boolean isPlatformAecSupported() {
        return !Compat.getBoolean(ConfigKeys.hwAecBlacklist, false);
    }

    public static boolean isPlatformNsSupported() {
        return !Compat.getBoolean(ConfigKeys.hwNsBlacklist, false);
    }

    public static boolean isPlatformAgcSupported() {
        return !Compat.getBoolean(ConfigKeys.hwAgcBlacklist, false);
    }

    public static boolean isAecEffectAvailable() {
        return AcousticEchoCanceler.isAvailable();
    }

    public static boolean isNsEffectAvailable() {
        return NoiseSuppressor.isAvailable();
    }

    public static boolean isAgcEffectAvailable() {
        return AutomaticGainControl.isAvailable();
    }
}
