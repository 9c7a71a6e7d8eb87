/*
 * Loads the default section of a config file through the item's parser and keeps a serialized
 * cache of the parsed map next to the file, named after the item with a _config suffix. The cache
 * starts with the file's lastModified time and is used only when that time still matches.
 * Otherwise, or when reading the cache fails, the file is parsed again and the cache is rewritten.
 * Either way only the map under "default" is handed to addValues as defaults, and prepare runs
 * once from the constructor.
 */
package com.netease.nrtc.compat;

import android.os.SystemClock;

import com.netease.nrtc.base.IoUtils;
import com.netease.nrtc.base.StringUtil;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.compat.registry.IncludeList;
import com.netease.nrtc.jsonconfig.ConfigParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Map;

public class FileCompatItem extends CompatItem {

    public final ConfigParser parser;
    public final String filePath;
    public final String name;

    public FileCompatItem(String file, CompatInfo info) {
        super(info);
        this.filePath = file;
        this.parser = info.parser;
        this.name = info.name;
        prepare();
    }

    /**
     * Each precondition failure is logged and returns, leaving defaultValues empty.
     */
    @SuppressWarnings("unchecked")
    public void prepare() {
        if (parser == null) {
            Trace.error("Compat", -1, "prepare " + name + " config error: no parser!");
            return;
        }
        if (StringUtil.isBlank(filePath)) {
            Trace.error("Compat", -1, "prepare " + name + " config error: file path is blank!");
            return;
        }
        long startTime = SystemClock.elapsedRealtime();
        File f = new File(filePath);
        if (!f.exists() || !f.isFile() || !f.canRead()) {
            Trace.error("Compat", -1, "prepare " + name + " config error: file error!");
            return;
        }
        File parent = f.getParentFile();
        File fc = new File(parent, name + "_config");
        if (fc.exists() && fc.isFile() && fc.canRead()) {
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new FileInputStream(fc)) {
                    // Only the types a parsed config holds are read: java.lang values, java.util
                    // maps and the registry's list values. Any other type makes the cache unreadable.
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        String type = desc.getName().replaceAll("^\\[+L|;$", "");
                        // A name without a dot gives lastIndexOf -1, clamped to 0, so the package
                        // is empty and the class is rejected.
                        String pkg = type.substring(0, Math.max(type.lastIndexOf('.'), 0));
                        if (!type.startsWith("[") && !pkg.equals("java.lang") && !pkg.equals("java.util")
                                && !pkg.equals(IncludeList.class.getPackage().getName())) {
                            throw new InvalidClassException(desc.getName(), "not a config value");
                        }
                        return super.resolveClass(desc);
                    }
                };
                // The timestamp must be read first because it is written before the map when the
                // cache is created below.
                long lastModified = ois.readLong();
                // A stale cache falls through to a fresh parse; the finally block still closes
                // this stream first.
                if (f.lastModified() == lastModified) {
                    Map<String, Object> cached = (Map<String, Object>) ois.readObject();
                    if (cached != null) {
                        Map<String, Object> df = (Map<String, Object>) cached.get("default");
                        if (df != null) {
                            addValues(df, false);
                        }
                    }
                    Trace.info("Compat", -1, "prepare " + name + " config from cache used " + (SystemClock.elapsedRealtime() - startTime) + " ms");
                    // This return is taken even when the cached map or its default entry is null,
                    // so no parse happens in that case.
                    return;
                }
            } catch (IOException | ClassNotFoundException e) {
                // A cache that fails to read is deleted, and control falls through to parse the
                // file.
                fc.delete();
                Trace.error("Compat", -1, "prepare " + name + " config from cache error: exception " + e.getMessage());
            } finally {
                IoUtils.closeQuietly(ois);
            }
        }
        Map<String, Object> map;
        ObjectOutputStream oos = null;
        try {
            map = parser.parse(filePath);
            if (map != null) {
                Map<String, Object> df = (Map<String, Object>) map.get("default");
                if (df != null) {
                    addValues(df, false);
                }
            }
            if (fc.exists()) {
                fc.delete();
            }
            oos = new ObjectOutputStream(new FileOutputStream(fc));
            // A null parse result is still written; with an unchanged file it is later read back
            // as null and returned from the cache path with no defaults.
            oos.writeLong(f.lastModified());
            oos.writeObject(map);
            oos.flush();
            Trace.info("Compat", -1, "prepare " + name + " config from file used " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        } catch (IOException e) {
            Trace.error("Compat", -1, "prepare " + name + " config from file error: " + e.getMessage());
        } finally {
            IoUtils.closeQuietly(oos);
        }
    }
}
