/*
 * Builds and serves a process-wide device compatibility configuration. init creates the single
 * instance and turns the device's manufacturer, board, model and optional USB camera id into tag
 * groups for the shared parser. It then adds items to a CompatRegistry in this order: the
 * overwrite mode item, the on-device file if one exists, the remote official config when a URL is
 * given, and the builtin item. registerFile and registerRemote can add more items later, and
 * applyGrayRelease reloads them. The typed getters read values back, so calls made before init or
 * after release yield null, false or the caller's default.
 */
package com.netease.nrtc.compat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nrtc.base.StringUtil;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.codec.UrlCodec;
import com.netease.nrtc.compat.item.CompatSource;
import com.netease.nrtc.jsonconfig.JsonConfigParser;
import com.netease.nrtc.compat.registry.CompatRegistry;
import com.netease.nrtc.engine.core.EngineConfig;
import com.netease.nrtc.engine.rawapi.RtcChannelProfile;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class Compat {
    /**
     * Parser shared by the four non-overwrite sources; init gives it the device tags through
     * setGroups before any item is registered.
     */
    public static final JsonConfigParser settingsProvider = new JsonConfigParser(ConfigKeys.provider);
    /**
     * overwriteSource carries no parser. The local, custom, official and sdk sources share
     * settingsProvider, so all of them see the device tags set in init.
     */
    public static final CompatSource overwriteSource = new CompatSource("overwrite", 0, null);
    public static final CompatSource localSource = new CompatSource("local", 1, settingsProvider);
    public static final CompatSource customSource = new CompatSource("custom", 2, settingsProvider);
    public static final CompatSource officialSource = new CompatSource("official", 3, settingsProvider);
    public static final CompatSource sdkSource = new CompatSource("sdk", 4, settingsProvider);

    /**
     * Singleton set by init and cleared by release; every static entry point checks it for null
     * first.
     */
    public static Compat instance = null;
    /**
     * Holds the registered items; all lookups and reloads go through it.
     */
    public final CompatRegistry compatManager = new CompatRegistry();
    public final DeviceInfo deviceInfo;

    public Compat(Context context) {
        deviceInfo = new DeviceInfo(context);
    }
    /**
     * Returns the generic tag "common", then each single field, then the joined combinations. For
     * manufacturer M, board B, model D and no camera id the list is: common, M, D, B, M#D, M#B,
     * B#D, M#B#D, which is 8 tags. A camera id adds two more entries, the id itself and M#B#D#id.
     */
    public static List<String> buildTags(DeviceInfo deviceInfo) {
        List<String> tags = new LinkedList<>();
        String uvcId = deviceInfo.getUvcId();
        String board = deviceInfo.getBoard();
        String model = deviceInfo.getModel();
        String manufacturer = deviceInfo.getManufacturer();
        tags.add("common");
        tags.add(manufacturer);
        tags.add(model);
        tags.add(board);
        if (!StringUtil.isEmpty(uvcId)) {
            tags.add(uvcId);
        }
        tags.add(manufacturer + "#" + model);
        tags.add(manufacturer + "#" + board);
        tags.add(board + "#" + model);
        tags.add(manufacturer + "#" + board + "#" + model);
        if (!StringUtil.isEmpty(uvcId)) {
            tags.add(manufacturer + "#" + board + "#" + model + "#" + uvcId);
        }
        return tags;
    }
    /**
     * Parameters whose value is empty are left out. appKey comes from EngineConfig rather than the
     * device.
     */
    public static String buildQueryString(DeviceInfo deviceInfo) {
        final String charset = "UTF-8";
        StringBuilder buffer = new StringBuilder();
        buffer.append("clientType=").append("1");
        buffer.append("&sdkVersion=").append("4.3.0");
        if (StringUtil.isNotEmpty(deviceInfo.getManufacturer())) {
            buffer.append("&manufacturer=").append(deviceInfo.getManufacturer());
        }
        if (StringUtil.isNotEmpty(deviceInfo.getBoard())) {
            buffer.append("&board=").append(deviceInfo.getBoard());
        }
        if (StringUtil.isNotEmpty(deviceInfo.getModel())) {
            buffer.append("&model=").append(deviceInfo.getModel());
        }
        if (StringUtil.isNotEmpty(deviceInfo.getUvcId())) {
            buffer.append("&uvcId=").append(deviceInfo.getUvcId());
        }
        if (StringUtil.isNotEmpty(EngineConfig.appKey)) {
            buffer.append("&appKey=").append(EngineConfig.appKey);
        }
        // Platform type 256 adds clientSubType=Watch and 6 adds TV; any other type adds no sub
        // type.
        switch (EngineConfig.platformType) {
            case 256:
                buffer.append("&clientSubType=Watch");
                break;
            case 6:
                buffer.append("&clientSubType=TV");
                break;
            default:
                break;
        }
        Trace.debug("Compat", -1L, "query string->" + buffer.toString());
        // The whole assembled string is passed to UrlCodec.encode. If encoding throws, the error
        // is logged and null is returned.
        try {
            return UrlCodec.encode(buffer.toString(), charset);
        } catch (Exception e) {
            Trace.error("Compat", -1L, e.getMessage());
            return null;
        }
    }

    private CompatRegistry getCompatManager() {
        return compatManager;
    }

    public static DeviceInfo getDeviceInfo() {
        return instance != null ? instance.deviceInfo : null;
    }

    /**
     * Runs only once: while an instance exists, later calls return immediately, even with a
     * different url. Tags are set on settingsProvider before items are added, so every item built
     * on it sees this device's groups.
     */
    public static synchronized void init(Context context, String url) {
        if (instance != null) {
            return;
        }
        long begin = SystemClock.elapsedRealtime();
        instance = new Compat(context);

        CompatRegistry compat = instance.getCompatManager();
        DeviceInfo deviceInfo = instance.deviceInfo;
        Trace.info("Compat", -1L, "Compat device info -> " + deviceInfo.toString());

        List<String> tags = buildTags(deviceInfo);
        settingsProvider.setGroups(tags);

        //最高优先级
        compat.addItem(new ModeCompatItem(overwriteSource));

        //本地配置
        String localPath = getConfigFilePath(context);
        // The local item is added only when nrtc.cfg exists as a regular file in the external
        // config directory.
        if (!StringUtil.isEmpty(localPath)) {
            Trace.info("Compat", -1L, "register file compat from " + localPath);
            compat.addItem(new FileCompatItem(localPath, localSource));
        }

        //SDK官方配置
        if (!StringUtil.isEmpty(url)) {
            Trace.info("Compat", -1L, "register official compat");
            // The device query is appended after '?', so the url given here should carry no query
            // of its own.
            String realUrl = url + "?" + buildQueryString(deviceInfo);
            compat.addItem(new CompatConfig(realUrl, getConfigDir(context), 86400000L, officialSource));
        }

        //默认配置，兜底
        Trace.info("Compat", -1L, "register builtin compat");
        // The builtin item is added last and always, whatever the file and url checks found.
        compat.addItem(new BuiltinCompatItem(sdkSource));

        //初始化完成
        Trace.info("Compat", -1L, "compat initialized used " + (SystemClock.elapsedRealtime() - begin) + " ms");
    }

    /**
     * Does nothing before init, after release, or when the path is empty. Items added here use
     * localSource, the same source as the file found by init.
     */
    public static synchronized void registerFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (instance != null) {
            CompatRegistry compat = instance.getCompatManager();
            compat.addItem(new FileCompatItem(path, localSource));
        }
    }

    /**
     * Only urls starting with "http" are accepted. Unlike the official url, the device query
     * string is not appended here.
     */
    public static synchronized void registerRemote(Context context, String url) {
        if (TextUtils.isEmpty(url) || (!(url.startsWith("http") || url.startsWith("https")))) {
            return;
        }
        if (instance != null) {
            CompatRegistry compat = instance.getCompatManager();
            compat.addItem(new CompatConfig(url, getConfigDir(context), 86400000L, customSource));
        }
    }

    /**
     * reloadAll runs first with the gray flag. Profile 0 then loads the voip keys and profile 1
     * the music keys; any other profile loads no extra keys.
     */
    public static synchronized void applyGrayRelease(boolean grayRelease, int audioProfile) {
        if (instance == null) {
            return;
        }
        CompatRegistry compat = instance.getCompatManager();
        Trace.info("Compat", -1L, "load grayReleased:" + grayRelease + ", audioProfile:"
                + RtcChannelProfile.toString(audioProfile));
        compat.reloadAll(grayRelease);
        switch (audioProfile) {
            case 0:
                compat.loadAll(ConfigKeys.voipProfile);
                break;
            case 1:
                compat.loadAll(ConfigKeys.musicProfile);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the registry and drops the instance, so a later init can build everything again.
     */
    public static synchronized void release() {
        if (instance != null) {
            CompatRegistry compat = instance.getCompatManager();
            compat.clearItems();
            instance = null;
        }
    }

    /**
     * Changes the mode of the primary item, which init registers first. It does nothing when there
     * is no instance or no primary item.
     */
    public static void setLogLevel(int level) {
        if (instance == null) {
            return;
        }
        CompatRegistry compat = instance.getCompatManager();
        ModeCompatItem item = compat.getPrimaryItem();
        if (item == null) {
            return;
        }
        item.setMode(level);
    }

    /**
     * Collection keys always give false here; only single-valued keys are checked against the
     * registry.
     */
    public static synchronized boolean isEnabled(ConfigKeys.Key key) {
        return instance != null && !key.collection && instance.getCompatManager().hasKey(key.name);
    }

    /**
     * The result is cast unchecked to the caller's type, and collection keys give null.
     */
    public static synchronized <T> T getConfig(ConfigKeys.Key key) {
        return instance != null && !key.collection ? (T) instance.getCompatManager().find(key.name) : null;
    }

    /**
     * Unlike getConfig, this does not check the collection flag; it returns every match that
     * findAll reports for the key name.
     */
    public static synchronized <T> List<T> getListConfig(ConfigKeys.Key key) {
        return instance != null ? instance.getCompatManager().findAll(key.name) : null;
    }

    public static synchronized int getInt(ConfigKeys.Key key, int value) {
        return getValueOrDefault(key, value);
    }

    public static synchronized boolean getBoolean(ConfigKeys.Key key, boolean value) {
        return getValueOrDefault(key, value);
    }

    public static synchronized float getFloat(ConfigKeys.Key key, float value) {
        return getValueOrDefault(key, value);
    }

    /**
     * Falls back to the given value when there is no instance, when the key is a collection, when
     * the lookup finds null, or when the lookup throws.
     */
    public static synchronized <T> T getValueOrDefault(ConfigKeys.Key key, T value) {
        try {
            if (instance != null && !key.collection) {
                T newValue = (T) instance.getCompatManager().find(key.name);
                return newValue != null ? newValue : value;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Returns a path only when external storage is available and nrtc.cfg is present as a file;
     * otherwise it returns null.
     */
    public static String getConfigFilePath(Context context) {
        File dir = context.getExternalFilesDir("nrtc_config");
        if (dir != null) {
            File file = new File(dir, "nrtc.cfg");
            if (file.exists() && file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Falls back to the app cache directory when the external files directory is unavailable, so a
     * path is still returned.
     */
    public static String getConfigDir(Context context) {
        File dir = context.getExternalFilesDir("nrtc_config");
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

}
