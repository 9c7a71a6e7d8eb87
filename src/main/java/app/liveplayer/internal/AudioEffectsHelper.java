/*
 * Decides whether the platform acoustic echo canceler and noise suppressor may be used, and keeps
 * per-instance enable flags for them. Both support checks follow the same chain: the effect type
 * must appear in the device's effect list, and the WebRtc-based variant must not be selected.
 * Next, either the m_setEffect switches or the model blacklist decide, and finally one specific
 * implementation UUID rules the effect out. The effect list is queried once and cached in a static
 * field that all instances share.
 */
package app.liveplayer.internal;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

import com.ixtavan.baijiashilian.liveplayer.WebRtcAudioUtils;

import java.util.UUID;

public class AudioEffectsHelper {
    public static final UUID aecUuid = UUID.fromString("bb392ec0-8d4d-11e0-a896-0002a5d5c51b");
    public static final UUID nsUuid = UUID.fromString("c06c8400-8e06-11e0-9cb6-0002a5d5c51b");
    /**
     * Filled by the first getEffects call and reused afterwards; if queryEffects returns null the
     * field stays null, so the query repeats on the next call.
     */
    public static AudioEffect.Descriptor[] cachedEffects = null;
    public AcousticEchoCanceler acousticEchoCanceler = null;
    public NoiseSuppressor noiseSuppressor = null;
    public boolean aecEnabled = true;
    public boolean nsEnabled = true;

    public static boolean isAcousticEchoCancelerSupported() {
        WebRtcAudioUtils.runningOnJellyBeanOrHigher();

        // Checks run in order, and the first one that fails returns false straight away.
        if (!hasEffectType(AudioEffect.EFFECT_TYPE_AEC)) {
            return false;
        }
        if (WebRtcAudioUtils.useWebRtcBasedAcousticEchoCanceler()) {
            return false;
        }
        // When m_setEffect is true, the m_aec flag alone decides and the model blacklist is
        // skipped; otherwise the blacklist is checked against the current Build.MODEL.
        if(WebRtcAudioUtils.m_setEffect ==true) {
            if(WebRtcAudioUtils.m_aec==false) {
                return false;
            }
        }
        else {
            boolean inList = WebRtcAudioUtils.getBlackListedModelsForAecUsage().contains(Build.MODEL);
            if (inList) {
                return false;
            }
        }
        // not supported when the AEC implementation with this UUID is present
        for (AudioEffect.Descriptor d : getEffects()) {
            if (d.type.equals(AudioEffect.EFFECT_TYPE_AEC) && d.uuid.equals(aecUuid)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNoiseSuppressorSupported() {
        WebRtcAudioUtils.runningOnJellyBeanOrHigher();

        if (!hasEffectType(AudioEffect.EFFECT_TYPE_NS)) {
            return false;
        }
        if (WebRtcAudioUtils.useWebRtcBasedNoiseSuppressor()) {
            return false;
        }
        // Same switch as in the AEC check, here using m_ns and the NS blacklist.
        if(WebRtcAudioUtils.m_setEffect ==true) {
            if(WebRtcAudioUtils.m_ns==false) {
                return false;
            }
        }
        else {
            boolean inList = WebRtcAudioUtils.getBlackListedModelsForNsUsage().contains(Build.MODEL);
            if (inList) {
                return false;
            }
        }
        // not supported when the NS implementation with this UUID is present
        for (AudioEffect.Descriptor d : getEffects()) {
            if (d.type.equals(AudioEffect.EFFECT_TYPE_NS) && d.uuid.equals(nsUuid)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns false and forces aecEnabled off when AEC is unsupported. Otherwise it stores the
     * flag and returns true only when no canceler object exists or the request equals the current
     * value. For example, with a canceler present and aecEnabled true, enable=false returns false
     * and leaves the flag true.
     */
    public boolean setAcousticEchoCancelerEnabled(boolean enable) {
        if (!isAcousticEchoCancelerSupported()) {
            aecEnabled = false;
            return false;
        } else if (acousticEchoCanceler == null || enable == aecEnabled) {
            aecEnabled = enable;
            return true;
        } else {
            return false;
        }
    }


    /**
     * Same rules as setAcousticEchoCancelerEnabled, applied to noiseSuppressor and nsEnabled.
     */
    public boolean setNoiseSuppressorEnabled(boolean enable) {
        if (!isNoiseSuppressorSupported()) {
            nsEnabled = false;
            return false;
        } else if (noiseSuppressor == null || enable == nsEnabled) {
            nsEnabled = enable;
            return true;
        } else {

            return false;
        }
    }



    /**
     * Returns a new instance with both flags true and no effect objects.
     */
    public static AudioEffectsHelper create() {
        WebRtcAudioUtils.runningOnJellyBeanOrHigher();
        return new AudioEffectsHelper();
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    /**
     * Reports only whether the effect type is listed, without the switch, blacklist or UUID checks
     * of isAcousticEchoCancelerSupported.
     */
    public static boolean isAecEffectAvailable() {
        WebRtcAudioUtils.runningOnJellyBeanOrHigher();
        return hasEffectType(AudioEffect.EFFECT_TYPE_AEC);
    }

    public static boolean isNsEffectAvailable() {
        WebRtcAudioUtils.runningOnJellyBeanOrHigher();
        return hasEffectType(AudioEffect.EFFECT_TYPE_NS);
    }

    public static AudioEffect.Descriptor[] getEffects() {
        if (cachedEffects != null) {
            return cachedEffects;
        }
        cachedEffects = AudioEffect.queryEffects();
        return cachedEffects;
    }

    /**
     * Scans the cached descriptors in order; returns false when the query gave null or when no
     * descriptor has the given type.
     */
    public static boolean hasEffectType(UUID effectType) {
        AudioEffect.Descriptor[] effects = getEffects();
        if (effects == null) {
            return false;
        }
        for (AudioEffect.Descriptor d : effects) {
            if (d.type.equals(effectType)) {
                return true;
            }
        }
        return false;
    }
}
