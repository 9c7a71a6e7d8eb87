/*
 * Holds one source of compatibility values in three maps. Defaults and extras are filled by
 * addValues, and currentValues, the only map lookups read, is rebuilt from them by reload. Items
 * compare, hash and sort by their CompatInfo, which the registry uses to order and de-duplicate
 * them.
 */
package com.netease.nrtc.compat;

import com.netease.nrtc.base.StringUtil;
import com.netease.nrtc.base.Trace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CompatItem implements Comparable {
    public final CompatInfo info;

    /**
     * All three maps are ConcurrentHashMaps, so a null key or null value passed to put or putAll
     * throws NullPointerException.
     */
    public final Map<String, Object> defaultValues;
    public final Map<String, Object> extraValues;
    public final Map<String, Object> currentValues;

    public CompatItem(CompatInfo info) {
        this.currentValues = new ConcurrentHashMap<>();
        this.defaultValues = new ConcurrentHashMap<>();
        this.extraValues = new ConcurrentHashMap<>();

        this.info = info;

        // sanitize
        if (this.info == null) {
            throw new NullPointerException("Illegal compat with null compat info");
        }
    }

    public Object getValue(final String key) {
        // The emptiness check also keeps a null key away from ConcurrentHashMap.get, which would
        // throw.
        if (StringUtil.isNotEmpty(key)) {
            return currentValues.get(key);
        }
        return null;
    }

    public CompatInfo getInfo() {
        return info;
    }

    @SuppressWarnings("unchecked")
    public void loadSection(String section) {
        if (!StringUtil.isNotEmpty(section)) {
            return;
        }
        try {
            // The section is expected to be a nested map inside currentValues; a value of another
            // type throws ClassCastException, which the catch below swallows like any other
            // failure.
            Map<String, Object> map = (Map<String, Object>) currentValues.get(section);
            if (map == null) {
                return;
            }
            Map<String, Object> params = info.parser.parse(map);
            if (params == null) {
                return;
            }
            // Parsed keys overwrite top-level current values but are not written to defaultValues
            // or extraValues, so the next reload discards them.
            currentValues.putAll(params);
            Trace.info("Compat", -1, "load " + info.name + "[" + section + "]" + ", has " + params.size() + " items");
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj ||
                (obj instanceof CompatItem &&
                        this.info.equals(((CompatItem) obj).info));
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    public boolean containsKey(String key) {
        return StringUtil.isNotEmpty(key) &&
                currentValues.containsKey(key);
    }

    @Override
    public int compareTo(Object o) {
        return getInfo().compareTo(((CompatItem) o).getInfo());
    }

    public void reload(boolean includeExtra) {
        // Extras are added after defaults, so a key present in both ends up with the extra value.
        currentValues.clear();
        currentValues.putAll(defaultValues);
        StringBuilder sb = new StringBuilder();
        sb.append("reload ").append(info.name).append(". default has ").append(currentValues.size()).append(" items");
        if (includeExtra) {
            currentValues.putAll(extraValues);
            sb.append(", extra has ").append(extraValues.size()).append(" items.");
        }
        Trace.info("Compat", -1, sb.toString());
    }

    /**
     * Neither branch touches currentValues: values with forceReload true land in extraValues and
     * become visible only after reload(true), while defaults become visible after any reload.
     */
    public void addValues(Map<String, Object> v, boolean forceReload) {
        if (v == null || v.isEmpty()) {
            return;
        }
        if (forceReload) {
            extraValues.putAll(v);
        } else {
            defaultValues.putAll(v);
        }
    }
}
