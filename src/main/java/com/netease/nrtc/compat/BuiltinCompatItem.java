/*
 * Builds the compatibility defaults compiled into the SDK for the current device, keyed by Build
 * manufacturer, model and board. The constructor runs loadBuiltin, which calls each fill method to
 * put values into one map and nests the audio-mode and recorder-source results in a separate map
 * stored under the voipProfile key. It then drops every entry that ConfigKeys.resolve rejects and
 * hands the rest to addValues as defaults. Nothing reaches currentValues here, so lookups see
 * these values only after reload is called on the item.
 */
package com.netease.nrtc.compat;

import android.media.MediaRecorder;
import android.os.Build;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.compat.registry.FilteredList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BuiltinCompatItem extends CompatItem {

    /**
     * Manufacturer, board and model joined with '#', matched as a whole string by
     * fillDecoderMimeBlacklist; a device with manufacturer HUAWEI, board EVA-AL00 and model
     * EVA-AL00 gives HUAWEI#EVA-AL00#EVA-AL00.
     */
    public static final String deviceFingerprint =
            Build.MANUFACTURER + "#" + Build.BOARD + "#" + Build.MODEL;

    public BuiltinCompatItem(CompatInfo info) {
        super(info);
        // The inherited maps already exist here because super(info) created them, so addValues in
        // loadBuiltin can fill defaultValues.
        loadBuiltin();
    }

    public void loadBuiltin() {
        Map<String, Object> values = new HashMap<>(16);
        fillHwAecBlacklist(values);
        fillHwNsBlacklist(values);
        fillHwAgcBlacklist(values);
        fillH264HwEncoderBlacklist(values);
        fillH264HwDecoderBlacklist(values);
        fillOpenslesBlacklist(values);
        fillDecoderMimeBlacklist(values);
        // Voice-call settings are kept in their own map and stored as one nested value, so the
        // voipProfile entry is put into values even when neither fill method added anything, and
        // then goes through the same resolve check.
        Map<String, Object> voipValues = new HashMap<>();
        fillAudioMode(voipValues);
        fillRecorderSource(voipValues);
        values.put(ConfigKeys.voipProfile.name, voipValues);
        // Removal goes through the iterator so entries can be dropped while walking the map
        // without a ConcurrentModificationException.
        for (Iterator<Map.Entry<String, Object>> iterator = values.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            if (ConfigKeys.resolve(entry.getKey(), entry.getValue()) == null) {
                Trace.warn("BuiltinCompatItem", -1, "verify fails, discard by key -> " + entry.getKey());
                iterator.remove();
            }
        }
        // false routes the values to defaultValues rather than extraValues.
        addValues(values, false);
    }

    /**
     * The result is true for every manufacturer other than an exact, case-sensitive "samsung", and
     * also for the four listed models whatever the maker; a samsung device with model D6503 first
     * stores false and is then overwritten with true.
     */
    public static void fillHwAecBlacklist(Map<String, Object> map) {
        // by manufacturer: every manufacturer but samsung
        boolean hwAecBlacklist = true;
        switch (Build.MANUFACTURER) {
            case "samsung":
                hwAecBlacklist = false;
                break;
        }
        map.put(ConfigKeys.hwAecBlacklist.name, hwAecBlacklist);
        // by model
        switch (Build.MODEL) {
            case "ONE A2005":
            case "MotoG3":
            case "Lenovo S860e":
            case "D6503":
                hwAecBlacklist = true;
                break;
        }
        // Only a model match can change the value after the first put, so this step can only turn
        // false into true.
        if (hwAecBlacklist) {
            map.put(ConfigKeys.hwAecBlacklist.name, true);
        }
    }

    /**
     * Same two-step rule as the AEC list: true unless the manufacturer is exactly samsung, and
     * forced true for the four listed models.
     */
    public static void fillHwNsBlacklist(Map<String, Object> map) {
        // by manufacturer: every manufacturer but samsung
        boolean hwNsBlacklist = true;
        switch (Build.MANUFACTURER) {
            case "samsung":
                hwNsBlacklist = false;
                break;
        }
        map.put(ConfigKeys.hwNsBlacklist.name, hwNsBlacklist);
        // by model
        switch (Build.MODEL) {
            case "ONE A2005":
            case "Nexus 9":
            case "Nexus 10":
            case "Lenovo S860e":
                hwNsBlacklist = true;
                break;
        }
        if (hwNsBlacklist) {
            map.put(ConfigKeys.hwNsBlacklist.name, true);
        }
    }

    /**
     * Stores false for every device, so the key is always present.
     */
    public static void fillHwAgcBlacklist(Map<String, Object> map) {
        boolean hwAgcBlacklist = false;
        map.put(ConfigKeys.hwAgcBlacklist.name, hwAgcBlacklist);
    }

    /**
     * True only for the four listed models, compared exactly; the key is written in both branches,
     * so it is always present.
     */
    public static void fillH264HwEncoderBlacklist(Map<String, Object> map) {
        boolean hwEncoderBlacklist = false;
        switch (Build.MODEL) {
            case "Nexus 7":
            case "Nexus 4":
            case "SAMSUNG-SGH-I337":
            case "MI 2S":
                hwEncoderBlacklist = true;
                break;
        }
        if (hwEncoderBlacklist) {
            map.put(ConfigKeys.h264HwEncoderBlacklist.name, true);
        } else {
            map.put(ConfigKeys.h264HwEncoderBlacklist.name, false);
        }
    }

    /**
     * True only for model HTC 802t; false is written otherwise, so the key is always set.
     */
    public static void fillH264HwDecoderBlacklist(Map<String, Object> map) {
        boolean hwDecoderBlackList = false;
        switch (Build.MODEL) {
            case "HTC 802t":
                hwDecoderBlackList = true;
                break;
        }
        if (hwDecoderBlackList) {
            map.put(ConfigKeys.h264HwDecoderBlacklist.name, true);
        } else {
            map.put(ConfigKeys.h264HwDecoderBlacklist.name, false);
        }
    }

    /**
     * Stores false for every device.
     */
    public static void fillOpenslesBlacklist(Map<String, Object> map) {
        boolean openSlBlacklist = false;
        map.put(ConfigKeys.openslesBlacklist.name, openSlBlacklist);
    }

    /**
     * Sets audioMode to 2 for the listed devices and returns at the first match; every other
     * device gets no audioMode entry at all. Manufacturer checks ignore case, while the 9070 and
     * SM701 model checks use equals and so are case-sensitive.
     */
    public static void fillAudioMode(Map<String, Object> map) {
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            if (Build.MODEL.equalsIgnoreCase("MI 3C") ||
                    Build.MODEL.equalsIgnoreCase("MI 5")) {
                map.put(ConfigKeys.audioMode.name, 2);
                return;
            }
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            if (Build.MODEL.equalsIgnoreCase("HUAWEI G510-0010") ||
                    Build.MODEL.equalsIgnoreCase("HUAWEI A199")) {
                map.put(ConfigKeys.audioMode.name, 2);
                return;
            }
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("LENOVO")) {
            if (Build.MODEL.equalsIgnoreCase("Lenovo K910e") ||
                    Build.MODEL.equalsIgnoreCase("Lenovo S860e") ||
                    Build.MODEL.equalsIgnoreCase("Lenovo A750e")) {
                map.put(ConfigKeys.audioMode.name, 2);
                return;
            }
        }
        //for yulong/9070
        if (Build.MANUFACTURER.equalsIgnoreCase("YuLong") && Build.MODEL.equals("9070")) {
            map.put(ConfigKeys.audioMode.name, 2);
            return;
        }
        if (Build.MODEL.equals("SM701")) {
            map.put(ConfigKeys.audioMode.name, 2);
            return;
        }
        if (Build.MODEL.equalsIgnoreCase("A0001")) {
            map.put(ConfigKeys.audioMode.name, 2);
            return;
        }
        if (Build.MODEL.equalsIgnoreCase("XT1058") ||
                Build.MODEL.equalsIgnoreCase("XT1053") ||
                Build.MODEL.equalsIgnoreCase("XT1060")) {
            map.put(ConfigKeys.audioMode.name, 2);
            return;
        }
        //for Sony L39h
        if (Build.MANUFACTURER.equalsIgnoreCase("Sony") && Build.MODEL.equalsIgnoreCase("L39h")) {
            map.put(ConfigKeys.audioMode.name, 2);
            return;
        }
        //for Meizu
        if (Build.MANUFACTURER.equalsIgnoreCase("Meizu")) {
            //Meizu mx4pro
            if (Build.MODEL.equalsIgnoreCase("MX4 Pro")) {
                map.put(ConfigKeys.audioMode.name, 2);
            }
        }
    }

    /**
     * Adds a one-entry MIME type list only for matching devices; otherwise the key is absent. If
     * both switches matched, the fingerprint entry would replace the model entry because it is
     * written second.
     */
    public static void fillDecoderMimeBlacklist(Map<String, Object> map) {
        switch (Build.MODEL) {
            case "vivo X5V":
                map.put(ConfigKeys.decoderMimeBlacklist.name, FilteredList.create(new String[]{"audio/x-ms-wma"}, null, String.class));
                break;
        }

        switch (deviceFingerprint) {
            case "HUAWEI#EVA-AL00#EVA-AL00":
                map.put(ConfigKeys.decoderMimeBlacklist.name, FilteredList.create(new String[]{"audio/flac"}, null, String.class));
                break;
        }

    }

    /**
     * Stores MediaRecorder.AudioSource.DEFAULT only for model ROB6_QW (case-sensitive) or an HTC
     * device with model HTC_D820u; all other devices get no recorderSource entry.
     */
    public static void fillRecorderSource(Map<String, Object> map) {
        int recorderSource = MediaRecorder.AudioSource.DEFAULT;
        if (Build.MODEL.equals("ROB6_QW")) {
            map.put(ConfigKeys.recorderSource.name, recorderSource);
            return;
        }
        //for HTC D820u
        if (Build.MANUFACTURER.equalsIgnoreCase("HTC")
                && Build.MODEL.equalsIgnoreCase("HTC_D820u")) {
            map.put(ConfigKeys.recorderSource.name, recorderSource);
            return;
        }
    }
}
