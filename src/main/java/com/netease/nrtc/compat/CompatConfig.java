/*
 * Loads a named compat config from an on-disk cache and, when that cache is missing, stale,
 * stamped with another version, or carrying gray extras, fetches a fresh copy from a URL on a
 * background thread. The constructor runs prepare at once, so cached values are applied during
 * construction. Downloaded values are only written to the cache file, and they take effect on a
 * later prepare that reads them back. The file holds a version int, an ETag string and the parsed
 * map keyed by "default" and "extra".
 */
package com.netease.nrtc.compat;

import com.netease.nrtc.base.IoUtils;
import com.netease.nrtc.base.StringUtil;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.jsonconfig.ConfigParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class CompatConfig extends CompatItem {
    public final String configName;
    public final String url;
    public final String cacheDir;
    public final ConfigParser parser;
    public final long cacheMaxAge;

    /**
     * Fields are assigned before prepare because prepare reads all of them; parser and configName
     * come from the options.
     */
    public CompatConfig(String url, String path, long cacheMaxAge, ConfigOptions config) {
        super(config);
        this.url = url;
        this.cacheDir = path;
        this.cacheMaxAge = cacheMaxAge;
        this.parser = config.parser;
        this.configName = config.configName;
        prepare();
    }

    public void prepare() {
        if (this.parser == null) {
            Trace.error("Compat", -1L, "prepare " + this.configName + " config error: no parser!");
            return;
        }
        if (StringUtil.isBlank(this.url)) {
            Trace.error("Compat", -1L, "prepare " + this.configName + " config error: url is blank!");
            return;
        }
        if (StringUtil.isBlank(this.cacheDir)) {
            Trace.error("Compat", -1L, "prepare " + this.configName + " config error: cache path is blank!");
            return;
        }
        // There is one file per config name inside cacheDir, for example official_config; it is
        // read here and overwritten by the refresh thread.
        File cacheFile = new File(cacheDir, this.configName + "_config");
        String cachedEtag = null;
        long cacheTime = 0;
        int lastVer = 0;
        boolean isGrayEnabled = false;
        if (cacheFile.exists() && cacheFile.isFile() && cacheFile.canRead()) {
            long startTime = System.currentTimeMillis();
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(new FileInputStream(cacheFile));
                // Reads must follow the refresh thread's write order: version int, then ETag, then
                // the map. A mismatched or corrupt file throws and falls into the catch below.
                lastVer = objectInputStream.readInt();
                cachedEtag = objectInputStream.readUTF();
                Map<String, Map<String, Object>> root = (Map<String, Map<String, Object>>) objectInputStream.readObject();
                if (root != null) {
                    Map<String, Object> defaults = root.get("default");
                    if (defaults != null) {
                        addValues(defaults, false);
                    }
                    Map<String, Object> extras = root.get("extra");
                    // extra (gray) values only apply to the official config cached by this version
                    if (extras != null && !extras.isEmpty() && lastVer == 2200 && this.configName.equals("official")) {
                        isGrayEnabled = true;
                        addValues(extras, true);
                    }
                }
                // Only a successful read sets cacheTime. With no file or a failed read it stays 0,
                // so age equals the current time in milliseconds and the cache counts as stale.
                cacheTime = cacheFile.lastModified();
                Trace.info("Compat", -1L, "prepare " + this.configName + " config from cache used " + (System.currentTimeMillis() - startTime) + " ms");
                IoUtils.closeQuietly(objectInputStream);
            } catch (Exception e) {
                Trace.error("Compat", -1L, "prepare " + this.configName + " config from cache error:" + e.getMessage());
                // An unreadable cache is deleted so the refresh below rebuilds it instead of
                // failing on it again.
                cacheFile.delete();
                IoUtils.closeQuietly(objectInputStream);
            } catch (Throwable th) {
                IoUtils.closeQuietly(objectInputStream);
                throw th;
            }
        }
        long now = System.currentTimeMillis();
        long age = now - cacheTime;
        Trace.info("Compat", -1L, this.configName + " compat need refresh? (interval=" + age + ", lastVer=" + lastVer + ", currentVer=2200, gray=" + isGrayEnabled);
        boolean needRefresh = true;
        // Refresh is skipped only when all three hold: age within cacheMaxAge, cached version
        // 2200, and no extras applied. Example: cacheMaxAge 3600000 with a file written 600000 ms
        // ago, version 2200 and no extras makes no request. The same file with extras applied is
        // requested again on every prepare.
        if (age <= this.cacheMaxAge) {
            if ((lastVer == 2200) && !isGrayEnabled) {
                needRefresh = false;
            }
        }
        if (!needRefresh) {
            return;
        }
        // Copied into a final local so the lambda can capture it; a blank value means no
        // If-None-Match header is sent.
        final String etag = cachedEtag;
        new Thread(() -> {
            ObjectOutputStream outputStream = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                if (StringUtil.isNotBlank(etag)) {
                    connection.setRequestProperty("If-None-Match", etag);
                    Trace.info("Compat", -1L, "request new " + configName + " compat from server(" + etag + ")");
                }
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    Map<String, Object> values = parser.parseStream(connection.getInputStream());
                    String newEtag = connection.getHeaderField("ETag");
                    connection.disconnect();
                    // An empty parse result leaves the existing cache file untouched.
                    if (values.isEmpty()) {
                        Trace.info("Compat", -1L, "prepare " + configName + " config from server: flush error");
                        return;
                    }
                    // A failed delete is only logged; FileOutputStream then truncates and
                    // overwrites the file anyway.
                    if (cacheFile.exists() && !cacheFile.delete()) {
                        Trace.error("Compat", -1L, "prepare " + configName + " config from server: delete old config error");
                    }
                    outputStream = new ObjectOutputStream(new FileOutputStream(cacheFile));
                    outputStream.writeInt(2200);
                    // writeUTF rejects null, so a missing ETag is stored as an empty string, which
                    // the next prepare treats as blank.
                    outputStream.writeUTF(newEtag == null ? "" : newEtag);
                    outputStream.writeObject(values);
                    outputStream.flush();
                    Trace.info("Compat", -1L, "prepare " + configName + " config from server: updated(" + newEtag + ")");
                } else if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    // Touching the modification time restarts the age count, so later prepares
                    // within cacheMaxAge skip the request.
                    cacheFile.setLastModified(System.currentTimeMillis());
                    Trace.info("Compat", -1L, "prepare " + configName + " config from server: unmodified");
                } else {
                    Trace.info("Compat", -1L, "prepare " + configName + " config from server: http error code " + code);
                }
            } catch (Exception e) {
                Trace.error("Compat", -1L, "prepare " + configName + " config from server: " + e.getMessage());
            } finally {
                IoUtils.closeQuietly(outputStream);
            }
        }).start();
    }
}
