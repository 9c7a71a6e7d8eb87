// Stand-in for the RTC SDK's remote config options: compat info whose name is the config's name.
package com.netease.nrtc.compat;

import com.netease.nrtc.jsonconfig.ConfigParser;

public class ConfigOptions extends CompatInfo {
    public final String configName;

    public ConfigOptions(String name, int priority, ConfigParser parser) {
        super(name, priority, parser);
        this.configName = name;
    }
}
