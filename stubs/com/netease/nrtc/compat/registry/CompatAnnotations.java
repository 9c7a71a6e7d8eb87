// Stand-in for the RTC SDK's config key annotation and value conversion (null when a value does not fit its key).
package com.netease.nrtc.compat.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompatAnnotations {
    public enum ValueType { STRING, INT, FLOAT, BOOL, JSON, MA, COLLECTION }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ConfigKey {
        String[] values() default {};

        ValueType type() default ValueType.STRING;

        ValueType itemType() default ValueType.STRING;
    }

    public static Object convert(Object value, ConfigKey key) {
        if (value == null) {
            return null;
        }
        try {
            Object v = convert(value, key.type(), key);
            if (v == null || key.values().length == 0 || Arrays.asList(key.values()).contains(String.valueOf(v))) {
                return v;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static Object convert(Object value, ValueType type, ConfigKey key) throws Exception {
        switch (type) {
            case INT:
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
            case FLOAT:
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
            case BOOL:
                if (value instanceof Boolean) {
                    return value;
                }
                String s = value.toString();
                return "true".equalsIgnoreCase(s) ? Boolean.TRUE : "false".equalsIgnoreCase(s) ? Boolean.FALSE : null;
            case JSON:
                return new JSONObject(value.toString()).toString();
            case MA:
                if (value instanceof IncludeList) {
                    return value;
                }
                JSONArray array = (JSONArray) value;
                List<Object> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(convert(array.get(i), key.itemType(), key));
                }
                return FilteredList.create(items.toArray(), null, Object.class);
            case COLLECTION:
                if (value instanceof Map) {
                    return value;
                }
                JSONObject object = (JSONObject) value;
                Map<String, Object> map = new HashMap<>();
                for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                    String k = it.next();
                    map.put(k, object.get(k));
                }
                return map;
            default:
                return value instanceof String ? value : null;
        }
    }
}
