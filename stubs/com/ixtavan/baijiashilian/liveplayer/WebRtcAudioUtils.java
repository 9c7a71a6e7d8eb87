// Stand-in for the player SDK's WebRtcAudioUtils (com.ixtavan.baijiashilian.liveplayer): the audio-effect settings and blacklists.
package com.ixtavan.baijiashilian.liveplayer;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class WebRtcAudioUtils {
    public static boolean m_setEffect, m_aec, m_ns;
    public static boolean useWebRtcBasedAec, useWebRtcBasedNs;
    public static final List<String> aecBlacklist = new ArrayList<>();
    public static final List<String> nsBlacklist = new ArrayList<>();

    public static boolean runningOnJellyBeanOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean useWebRtcBasedAcousticEchoCanceler() { return useWebRtcBasedAec; }
    public static boolean useWebRtcBasedNoiseSuppressor() { return useWebRtcBasedNs; }
    public static List<String> getBlackListedModelsForAecUsage() { return aecBlacklist; }
    public static List<String> getBlackListedModelsForNsUsage() { return nsBlacklist; }
}
