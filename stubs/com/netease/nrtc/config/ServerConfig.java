// Stand-in for the RTC SDK's server-given settings: the values the compat layers hold for a key.
package com.netease.nrtc.config;

import com.netease.nrtc.compat.Compat;
import com.netease.nrtc.compat.ConfigKeys;

public class ServerConfig {
    public static boolean contains(ConfigKeys.Key key) {
        return get(key) != null;
    }

    public static Object get(ConfigKeys.Key key) {
        return Compat.getConfig(key);
    }
}
