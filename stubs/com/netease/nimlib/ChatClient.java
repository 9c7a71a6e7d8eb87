// Stand-in for the chat SDK's client: getAccount() is the logged-in account, getService(Class) one service instance per type.
package com.netease.nimlib;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {
    public static String account = "";
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static String getAccount() {
        return account;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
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
