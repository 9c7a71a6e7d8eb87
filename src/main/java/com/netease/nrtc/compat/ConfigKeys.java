/*
 * Declares each compatibility setting as a Key constant whose ConfigKey annotation gives its value
 * type and allowed values. When the class loads, reflection gathers those annotations into
 * keyRegistry, keyed by name. The provider resolver is passed to the shared JsonConfigParser in
 * Compat. For each name read from a config source, it looks the name up in keyRegistry and hands
 * the raw value and the annotation to CompatAnnotations.convert. A setting resolves only if its
 * field is annotated and its name string matches the one used in the config data.
 */
package com.netease.nrtc.compat;

import com.netease.nrtc.jsonconfig.ConfigParser;
import com.netease.nrtc.compat.registry.CompatAnnotations;
import com.netease.nrtc.compat.registry.CompatAnnotations.ConfigKey;
import com.netease.nrtc.compat.registry.CompatAnnotations.ValueType;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * It has no abstract methods and every member is static, so it is used only through the class
 * itself.
 */
public abstract class ConfigKeys {

    /**
     * Names must be non-empty. The constructor throws IllegalArgumentException for null or "".
     */
    public static class Key {
        /**
         * The dotted name is the single identity of a key: keyRegistry, the resolver and every
         * Compat lookup match on it.
         */
        public final String name;
        /**
         * When true, Compat's single-value getters and isEnabled treat the key as absent, and only
         * the registry's loadAll path uses it.
         */
        public final boolean collection;

        /**
         * A key built this way is a plain single-value key with collection set to false.
         */
        public Key(String name) {
            this(name, false);
        }

        public Key(String name, boolean collection) {
            // Rejecting null and "" keeps name safe to dereference in equals, toString and the
            // registry put.
            if (name == null || name.length() == 0) {
                throw new IllegalArgumentException("Invalid key");
            }
            this.name = name;
            this.collection = collection;
        }

        /**
         * Equality compares the name only, so two keys that differ only in the collection flag are
         * equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Key) {
                Key other = (Key) obj;
                // name is never null after construction, so this call cannot throw.
                return this.name.equals(other.name);
            }
            return false;
        }

        @Override
        public String toString() {
            // A Key printed in log text shows as its dotted config name, for example
            // "audio.codec".
            return name;
        }
    }

    /**
     * The annotation, not the Key, carries the value type and choices. It reaches
     * CompatAnnotations.convert through keyRegistry.
     */
    @ConfigKey(values = { "g711", "ilbc", "opus"})
    public static final Key audioCodec = new Key("audio.codec");

    @ConfigKey(values = { "hw_h264", "i420", "openh264"})
    public static final Key videoEncoder = new Key("video.encoder");

    @ConfigKey(values = { "ffmpeg", "hw_h264", "i420", "openh264"})
    public static final Key videoDecoder = new Key("video.decoder");

    /**
     * A bare annotation takes whatever defaults CompatAnnotations declares for type and values.
     */
    @ConfigKey
    public static final Key turnServer = new Key("net.server.turn");

    @ConfigKey
    public static final Key proxyServer = new Key("net.server.proxy");

    @ConfigKey
    public static final Key h264HwEncoderName = new Key("video.h264.hw_encoder.name");

    @ConfigKey(type = ValueType.INT)
    public static final Key h264HwEncoderColor = new Key("video.h264.hw_encoder.yuv.color");

    @ConfigKey(type = ValueType.INT)
    public static final Key h264HwEncoderSurfaceColor = new Key("video.h264.hw_encoder.surface.color");

    @ConfigKey(type = ValueType.JSON)
    public static final Key h264HwEncoderParams = new Key("video.h264.hw_encoder.params");

    @ConfigKey
    public static final Key h265HwEncoderName = new Key("video.h265.hw_encoder.name");

    @ConfigKey(type = ValueType.INT)
    public static final Key h265HwEncoderColor = new Key("video.h265.hw_encoder.color");

    @ConfigKey(type = ValueType.JSON)
    public static final Key h265HwEncoderParams = new Key("video.h265.hw_encoder.params");

    @ConfigKey
    public static final Key h264HwDecoderName = new Key("video.h264.hw_decoder.name");

    @ConfigKey(type = ValueType.INT)
    public static final Key h264HwDecoderColor = new Key("video.h264.hw_decoder.color");

    @ConfigKey
    public static final Key h265HwDecoderName = new Key("video.h265.hw_decoder.name");

    @ConfigKey(type = ValueType.INT)
    public static final Key h265HwDecoderColor = new Key("video.h265.hw_decoder.color");

    @ConfigKey(type = ValueType.BOOL)
    public static final Key hwDecoderTexture = new Key("video.hw_decoder.texture");

    @ConfigKey(type = ValueType.BOOL)
    public static final Key lowLatencyBlacklist = new Key("audio.low_latency.blacklist");

    @ConfigKey(type = ValueType.MA, itemType = ValueType.STRING)
    public static final Key decoderMimeBlacklist = new Key("audio.decoder.mime.blacklist");

    @ConfigKey(type = ValueType.BOOL)
    public static final Key hwAgcBlacklist = new Key("audio.hw_agc.blacklist");

    @ConfigKey(type = ValueType.BOOL)
    public static final Key hwAecBlacklist = new Key("audio.hw_aec.blacklist");

    @ConfigKey(type = ValueType.BOOL)
    public static final Key hwNsBlacklist = new Key("audio.hw_ns.blacklist");

    @ConfigKey(type = ValueType.BOOL)
    public static final Key openslesBlacklist = new Key("audio.opensles.blacklist");

    @ConfigKey(type = ValueType.BOOL)
    public static final Key h264HwEncoderBlacklist = new Key("video.hw_encoder.h264.blacklist");

    @ConfigKey(type = ValueType.BOOL)
    public static final Key h264HwDecoderBlacklist = new Key("video.hw_decoder.h264.blacklist");

    /**
     * The listed choices are strings even though the type is INT; they reach convert unchanged
     * through the annotation.
     */
    @ConfigKey(type = ValueType.INT, values = { "0", "1", "3", "2", "4", "5", "6", "7", "8", "9"})
    public static final Key recorderSource = new Key("audio.recorder.source");

    @ConfigKey(type = ValueType.INT, values = { "0", "1", "2", "3", "4", "5"})
    public static final Key playoutStreamType = new Key("audio.playout.streamtype");

    /**
     * This is the only key shown whose allowed values include negatives, here -2 and -1.
     */
    @ConfigKey(type = ValueType.INT, values = { "-2", "-1", "0", "1", "2", "3"})
    public static final Key audioMode = new Key("audio.mode");

    /**
     * Collection keys are skipped by Compat.getConfig, getValueOrDefault and isEnabled.
     * applyGrayRelease loads them through loadAll.
     */
    @ConfigKey(type = ValueType.COLLECTION)
    public static final Key musicProfile = new Key("audio.profile.music", true);

    /**
     * Compat.applyGrayRelease loads this collection for audioProfile 0, and musicProfile for
     * audioProfile 1.
     */
    @ConfigKey(type = ValueType.COLLECTION)
    public static final Key voipProfile = new Key("audio.profile.voip", true);

    @ConfigKey(type = ValueType.INT)
    public static final Key nsLevel = new Key("audio.ns.level");
    @ConfigKey(type = ValueType.INT)
    public static final Key aecType = new Key("audio.aec.type");
    @ConfigKey(type = ValueType.INT)
    public static final Key aecDelay = new Key("audio.aec.delay");
    @ConfigKey(type = ValueType.INT)
    public static final Key agcType = new Key("audio.agc.type");
    @ConfigKey(type = ValueType.INT)
    public static final Key nsType = new Key("audio.ns.type");
    @ConfigKey(type = ValueType.INT)
    public static final Key aecSuppression = new Key("audio.aec.suppression");
    @ConfigKey(type = ValueType.FLOAT)
    public static final Key aecNonlinear = new Key("audio.aec.nonlinear");

    @ConfigKey(type = ValueType.FLOAT)
    public static final Key apmFixGain1 = new Key("audio.apm.fixgain1");

    @ConfigKey(type = ValueType.FLOAT)
    public static final Key apmFixGain2 = new Key("audio.apm.fixgain2");

    @ConfigKey(type = ValueType.INT)
    public static final Key jitterType = new Key("audio.jitter.type");

    @ConfigKey(type = ValueType.INT)
    public static final Key videoTurnOff = new Key("video.turn.off");

    @ConfigKey(type = ValueType.INT)
    public static final Key minKeepMode = new Key("audio.min.keep.mode");
    @ConfigKey(type = ValueType.INT)
    public static final Key initBitrate = new Key("video.init.bitrate");
    @ConfigKey(type = ValueType.INT)
    public static final Key musicQos = new Key("audio.music.qos");
    /**
     * Unlike the other keys, this name has the "live." prefix, so config data must use that exact
     * path.
     */
    @ConfigKey(type = ValueType.BOOL)
    public static final Key hdAudio60ms = new Key("live.hd.audio.60ms");

    @ConfigKey(type = ValueType.INT)
    public static final Key aecFilterLen = new Key("audio.aec.filterlen");

    @ConfigKey(type = ValueType.INT)
    public static final Key aecMode = new Key("audio.aec.mode");

    @ConfigKey(type = ValueType.INT)
    public static final Key arqMode = new Key("arq.mode");

    @ConfigKey(type = ValueType.FLOAT)
    public static final Key modeScale = new Key("video.mode.scale");

    @ConfigKey(type = ValueType.FLOAT)
    public static final Key modeRatio = new Key("video.mode.ratio");

    /**
     * The upper-case field name does not matter; registration reads only the Key's name and the
     * annotation.
     */
    @ConfigKey(type = ValueType.BOOL)
    public static final Key PREFER_HW_ENCODER = new Key("video.hw_encoder.prefer");

    @ConfigKey(type = ValueType.BOOL)
    public static final Key PREFER_HW_DECODER = new Key("video.hw_decoder.prefer");



    /**
     * Must stay declared above the static block. Static initializers run in textual order, and the
     * block writes into this map while reading the Key fields already set above it.
     */
    public static final HashMap<String, ConfigKey> keyRegistry = new HashMap<>();

    /**
     * Fills the key map from the annotated key fields
     */
    static {
        // Fields come back in no guaranteed order, so if two keys shared a name, which annotation
        // wins would be unspecified. A Key field without the annotation is skipped and never
        // resolves.
        Field[] fieldList = ConfigKeys.class.getDeclaredFields();
        // getDeclaredFields also returns keyRegistry and provider. The type test below filters
        // them out, and provider is still unset at this point anyway.
        for (Field field : fieldList) {
            // The == test matches the exact declared type, so a field declared as a subclass of
            // Key would not be registered.
            if (field.getType() == Key.class) {
                ConfigKey annotation = field.getAnnotation(ConfigKey.class);
                if (annotation == null) {
                    continue;
                }
                try {
                    // This allows get to read non-public Key fields too; every field shown here is
                    // public.
                    field.setAccessible(true);
                    // Static fields declared above this block are already assigned, so get(null)
                    // returns the built Key and never null.
                    Key key = (Key) field.get(null);
                    // A later field with the same name replaces the earlier entry, because put
                    // overwrites.
                    keyRegistry.put(key.name, annotation);
                } catch (Exception e) {
                    // A field that fails to read is only printed. The loop goes on, so the other
                    // keys still register.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the live registry, not a copy, so changes to it change what provider resolves.
     */
    public static HashMap getKeyMap() {
        return keyRegistry;
    }

    /**
     * This initializer runs after the static block, but the resolver reads keyRegistry only when
     * resolve is called. Any code that reaches provider from outside has already triggered class
     * initialization, so the registry is full by then.
     */
    public static final ConfigParser.ValueResolver provider = new ConfigParser.ValueResolver() {
        @Override
        public Object resolve(String key, Object value) {
            // Unknown names resolve to null rather than to the raw value.
            if (keyRegistry.containsKey(key)) {
                // For example, "audio.codec" with the raw value "opus" reaches convert together
                // with the choice list g711, ilbc, opus. Whatever convert returns is what the
                // parser stores.
                return CompatAnnotations.convert(value, keyRegistry.get(key));
            }
            return null;
        }
    };

    public static Object resolve(String key, Object value) {
        // This is a static shortcut to the same resolver, so names that are not registered also
        // give null here.
        return provider.resolve(key, value);
    }
}
