/*
 * Chooses between hardware and software video codecs, and turns device performance, network type
 * and resolution into encoder levels. Two process-wide force flags, created by initialize, gate
 * the hardware checks; every other input is read fresh on each call from
 * DevicePerformance.getLevel and NetworkUtils.getNetworkType. Encoder levels flow from
 * getEncoderLevelForDevice through getFrameRateLevel into clampEncoderLevel. selectEncoderCodec
 * and selectDecoderCodec consult ServerConfig first and fall back to the size checks.
 */
package com.netease.nrtc.video.engine;

import android.content.Context;

import com.netease.nrtc.base.Checks;
import com.netease.nrtc.base.StringUtil;
import com.netease.nrtc.compat.ConfigKeys;
import com.netease.nrtc.config.ServerConfig;
import com.netease.nrtc.utility.DevicePerformance;
import com.netease.nrtc.utility.network.NetworkUtils;
import com.netease.nrtc.video.codec.CodecNames;
import com.netease.nrtc.video.codec.VideoHardwareDecoderHelper;
import com.netease.nrtc.video.codec.VideoHardwareEncoderHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class VideoCodecSelector {
    /**
     * Both flags are null until initialize runs, so any getter, setter or hardware check that
     * reads them throws NullPointerException if called first.
     */
    public static AtomicBoolean forceSoftwareEncoder;
    public static AtomicBoolean forceSoftwareDecoder;

    /**
     * Resets both force flags to false and re-enables both hardware helpers; a second call
     * replaces the flag objects.
     */
    public static void initialize() {
        forceSoftwareDecoder = new AtomicBoolean(false);
        forceSoftwareEncoder = new AtomicBoolean(false);
        VideoHardwareDecoderHelper.enable();
        VideoHardwareEncoderHelper.enable();
    }

    public static void setForceSoftwareEncoder(boolean forceSoftwareEncoder) {
        VideoCodecSelector.forceSoftwareEncoder.set(forceSoftwareEncoder);
    }

    public static boolean isForceSoftwareEncoder() {
        return forceSoftwareEncoder.get();
    }

    /**
     * Returns false for up to 480x320 pixels (153600), and for up to 640x480 (307200) on devices
     * at performance level 7 or above; otherwise the decoder helper's enabled state decides. For
     * example, 640x480 on level 7 gives false, while 1280x720 gives isEnabled.
     */
    public static boolean canDecodeResolution(int width, int height) {
        if (!forceSoftwareDecoder.get()) {
            final boolean lowResolution = (width * height) <= 480 * 320;
            if (lowResolution) {
                return false;
            }

            final boolean midResolution = (width * height) <= 640 * 480;
            if (DevicePerformance.getLevel() >= 7 && midResolution) {
                return false;
            }
        } else {
            VideoHardwareDecoderHelper.enable();
        }

        return VideoHardwareDecoderHelper.isEnabled();
    }


    public static boolean isHwDecoderAvailable() {
        return VideoHardwareDecoderHelper.isSupported();
    }

    public static boolean isHwEncoderAvailable() {
        return VideoHardwareEncoderHelper.isEnabled();
    }

    public static boolean isHwDecodeEnabled() {
        return VideoHardwareDecoderHelper.isEnabled();
    }

    /**
     * Buckets the device level into three tiers: levels 1-2 give 0, 3-4 give 1, and any other
     * value, including 0 or a negative one, gives 2.
     */
    public static int getDecoderCpuTier() {
        int level = DevicePerformance.getLevel();
        switch (level) {
            case 1:
            case 2:
                return 0;
            case 3:
            case 4:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Maps the device level through getFrameRateLevel: 1 gives 2, 2-3 give 3, 4-5 give 5, and
     * anything else gives 6.
     */
    public static int getEncoderCpuTier() {
        int level = DevicePerformance.getLevel();
        switch (level) {
            case 1:
                return getFrameRateLevel(1);
            case 2:
            case 3:
                return getFrameRateLevel(2);
            case 4:
            case 5:
                return getFrameRateLevel(3);
            default:
                return getFrameRateLevel(4);
        }
    }

    public static boolean isForceSoftwareDecoder() {
        return forceSoftwareDecoder.get();
    }

    public static void setForceSoftwareDecoder(boolean forceSoftwareDecoder) {
        VideoCodecSelector.forceSoftwareDecoder.set(forceSoftwareDecoder);
    }

    public static void setHwDecoderEnabled(boolean enabled) {
        if (enabled)
            VideoHardwareDecoderHelper.enable();
        else
            VideoHardwareDecoderHelper.disable();
    }

    /**
     * A fixed request returns 11 directly, without passing through clampEncoderLevel.
     */
    public static int getEncoderLevelOverride(boolean fixed) {
        return fixed ? 11 : getEncoderCpuTier();
    }

    /**
     * Device levels 8-10 reach 10 only when isHwEncodeSupported passes, and 6 otherwise. Level 1
     * gives 2, levels 2-5 give 3, and all others give 6. The result is then clamped for the
     * network type.
     */
    public static int getEncoderLevelForDevice(Context context, boolean fixed) {
        int deviceLevel = DevicePerformance.getLevel();
        int level = 0;
        switch (deviceLevel) {
            case 1: {
                level = getFrameRateLevel(1);
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5: {
                level = getFrameRateLevel(2);
                break;
            }
            case 6:
            case 7: {
                level = getFrameRateLevel(4);
                break;
            }
            case 8:
            case 9:
            case 10: {
                level = VideoCodecSelector.isHwEncodeSupported(context) ? getFrameRateLevel(5) : getFrameRateLevel(4);
                break;
            }
            default:
                level = getFrameRateLevel(4);
        }

        return clampEncoderLevel(context, level, fixed);
    }

    /**
     * Compares the mapped levels but returns the raw argument. The mapping is not ordered (5 maps
     * to 10, 6 maps to 8), so pickHigherLevel(6, 5) returns 5. Ties return deviceRecommend.
     */
    public static int pickHigherLevel(int videoRecommend, int deviceRecommend) {
        return (getFrameRateLevel(videoRecommend) > getFrameRateLevel(deviceRecommend)) ? videoRecommend : deviceRecommend;
    }

    /**
     * Buckets by pixel count, which is checked to be positive. 960x540 (518400) yields 6, 1280x720
     * (921600) yields 5, and anything above 1920x1080 also yields 5.
     */
    public static int getResolutionLevel(final int width, final int height) {
        int pixelCount = width * height;
        Checks.check(pixelCount > 0);
        if (pixelCount <= 240 * 160) {
            return 1;
        } else if (pixelCount <= 352 * 288) {
            return 2;
        } else if (pixelCount <= 480 * 320) {
            return 3;
        } else if (pixelCount <= 640 * 480) {
            return 4;
        } else if (pixelCount <= 960 * 540) {
            return 6;
        } else if (pixelCount <= 1280 * 720) {
            return 5;
        } else if (pixelCount <= 1920 * 1080) {
            return 7;
        }
        return 5;
    }

    public static boolean isHwEncoderSupported() {
        return VideoHardwareEncoderHelper.isSupported();
    }

    /**
     * A non-empty codec name from the server config wins outright. Next, an enabled hardware
     * encoder plus the server hint returns 4. Then the size check picks 4, and failing that
     * useStandby chooses 5 over 1.
     */
    public static int selectEncoderCodec(Context context, int level,
                                         int width, int height,
                                         boolean useStandby) {

        // server side first
        if (ServerConfig.contains(ConfigKeys.videoEncoder)) {
            String codecInServerConfig = (String) ServerConfig.get(ConfigKeys.videoEncoder);
            if (StringUtil.isNotEmpty(codecInServerConfig)) {
                return CodecNames.toCodec(codecInServerConfig);
            }
        }

        boolean hwEncoderEnabled = VideoHardwareEncoderHelper.isEnabled();
        if (hwEncoderEnabled && ServerConfig.contains(ConfigKeys.PREFER_HW_ENCODER)) {
            return 4;
        }

        return isHwEncodeSupportedForSize(context, width, height) ?
                4 : useStandby ?
                5 :
                1;
    }

    /**
     * Same order as selectEncoderCodec: the server codec name, then an enabled hardware decoder
     * plus the server hint (4), then canDecodeResolution giving 4 or else 2.
     */
    public static int selectDecoderCodec(int level, int width, int height) {
        // server side first
        if (ServerConfig.contains(ConfigKeys.videoDecoder)) {
            String codecInServerConfig = (String) ServerConfig.get(ConfigKeys.videoDecoder);
            if (StringUtil.isNotEmpty(codecInServerConfig)) {
                return CodecNames.toCodec(codecInServerConfig);
            }
        }

        boolean hwDecoderEnabled = VideoHardwareDecoderHelper.isEnabled();
        if (hwDecoderEnabled && ServerConfig.contains(ConfigKeys.PREFER_HW_DECODER)) {
            return 4;
        }

        return canDecodeResolution(width, height) ?
                4 :
                2;
    }

    /**
     * Levels above 6 drop to 6 (or 5 when fixed) unless the network type is 10 or 20; anything
     * still above 10 drops to 10 (or 6 when fixed). For example, 11 on type 10, not fixed, becomes
     * 10, and 10 on type 0, fixed, becomes 5.
     */
    public static int clampEncoderLevel(Context context, int level, boolean fixed) {
        int netType = NetworkUtils.getNetworkType(context.getApplicationContext());

        if (level > getFrameRateLevel(4) && netType != 10 && netType != 20) {
            level = fixed ? getFrameRateLevel(3) : getFrameRateLevel(4);
        }

        if (level > getFrameRateLevel(5)) {
            level = fixed ? getFrameRateLevel(4) : getFrameRateLevel(5);
        }

        return level;
    }

    public static int getEncoderLevel(Context context, boolean fixed) {
        return getEncoderLevelForDevice(context, fixed);
    }

    /**
     * Returns 5 whatever fixed is.
     */
    public static int getDefaultLevel(boolean fixed) {
        return 5;
    }

    /**
     * Maps 1 to 7 onto 2, 3, 5, 6, 10, 8 and 11; any other input, such as 0 or 8, gives 6. The
     * switch and mapLevel hold the same table, so mapLevel's default only matters for out-of-range
     * input.
     */
    public static int getFrameRateLevel(int maxFrameRateLevel) {
        int deviceLevel = 6;
        switch (maxFrameRateLevel) {
            case 1:
                deviceLevel = 2;
                break;
            case 2:
                deviceLevel = 3;
                break;
            case 3:
                deviceLevel = 5;
                break;
            case 5:
                deviceLevel = 10;
                break;
            case 6:
                deviceLevel = 8;
                break;
            case 7:
                deviceLevel = 11;
                break;
        }

        return mapLevel(maxFrameRateLevel, deviceLevel);
    }

    /**
     * Returns defaultValue for any level outside 1 to 7.
     */
    public static int mapLevel(int level, int defaultValue) {
        switch (level) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 10;
            case 6:
                return 8;
            case 7:
                return 11;
        }

        return defaultValue;
    }

    /**
     * True only for 4.
     */
    public static boolean isMidLevel(int maxFrameRateLevel) {
        switch (maxFrameRateLevel) {
            case 1: {
                return false;
            }
            case 2: {
                return false;
            }
            case 3: {
                return false;
            }
        }
        return maxFrameRateLevel == 4;
    }

    public static void setHwEncoderEnabled(boolean enabled) {
        if (enabled)
            VideoHardwareEncoderHelper.enable();
        else
            VideoHardwareEncoderHelper.disable();
    }

    /**
     * Without the software-encoder force flag, hardware encoding is refused on any network type
     * other than 10 or 20; on those two types the encoder helper's enabled state decides.
     */
    public static boolean isHwEncodeSupported(Context context) {
        if (!forceSoftwareEncoder.get()) {
            final int netType = NetworkUtils.getNetworkType(context.getApplicationContext());
            if (netType != 20 && netType != 10) {
                return false;
            }
        } else {
            VideoHardwareEncoderHelper.enable();
        }

        return VideoHardwareEncoderHelper.isEnabled();
    }

    /**
     * Without the force flag, sizes up to 153600 pixels are refused. Sizes below 307200 are also
     * refused on devices at level 7 or above unless the network type is 10, so 640x360 (230400) on
     * a level 8 device over type 20 is refused. Unlike canDecodeResolution, exactly 640x480 falls
     * outside this middle band.
     */
    public static boolean isHwEncodeSupportedForSize(Context context, int width, int height) {
        if (!forceSoftwareEncoder.get()) {
            boolean supportHQ = (width * height) > 480 * 320;
            boolean mediumResolution = (width * height) < 640 * 480;

            if (!supportHQ) {
                return false;
            }

            if (supportHQ && mediumResolution && DevicePerformance.getLevel() >= 7
                    && NetworkUtils.getNetworkType(context.getApplicationContext()) != 10) {
                return false;
            }
        } else {
            VideoHardwareEncoderHelper.enable();
        }

        return VideoHardwareEncoderHelper.isEnabled();
    }
}
