// Stand-in for the RTC SDK's compat source info: a named layer with its parser, ordered by priority.
package com.netease.nrtc.compat;

import com.netease.nrtc.jsonconfig.ConfigParser;

public class CompatInfo implements Comparable<CompatInfo> {
    public final String name;
    public final int priority;
    public final ConfigParser parser;

    public CompatInfo(String name, int priority, ConfigParser parser) {
        this.name = name;
        this.priority = priority;
        this.parser = parser;
    }

    @Override
    public int compareTo(CompatInfo o) {
        return Integer.compare(priority, o.priority);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompatInfo && ((CompatInfo) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
