// Stand-in for the RTC SDK's compat source: one named, prioritised layer with an optional parser.
package com.netease.nrtc.compat.item;

import com.netease.nrtc.compat.ConfigOptions;
import com.netease.nrtc.jsonconfig.ConfigParser;

public class CompatSource extends ConfigOptions {
    public CompatSource(String name, int priority, ConfigParser parser) {
        super(name, priority, parser);
    }
}
