// Stand-in for the chat SDK's client (NIMClient) under the obfuscated name the app calls: one service instance per type.
package com.netease.nimlib;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T a(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            services.put(type, service);
        }
        return (T) service;
    }
}
