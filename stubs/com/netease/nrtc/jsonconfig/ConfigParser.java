// Stand-in for the RTC SDK's config parser base: a file or a section map comes out with each value checked by the options.
package com.netease.nrtc.jsonconfig;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class ConfigParser {
    public interface Options {
        Object resolve(String key, Object value);
    }

    public interface ValueResolver extends Options {
    }

    private final Options options;

    public ConfigParser(Options options) {
        this.options = options;
    }

    public abstract Map<String, Object> parseFile(String path);

    public abstract Map<String, Object> parseStream(InputStream stream);

    public Map<String, Object> parse(String path) {
        return parseFile(path);
    }

    public Map<String, Object> parse(Map<String, Object> section) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : section.entrySet()) {
            Object v = verifyValue(e.getKey(), e.getValue());
            if (v != null) {
                out.put(e.getKey(), v);
            }
        }
        return out;
    }

    public Object verifyValue(String key, Object value) {
        return options != null ? options.resolve(key, value) : value;
    }
}
