// Stand-in for the RTC SDK's usage monitor: counts reported events.
package com.netease.nrtc.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MonitorHelper {
    public static final int EXTERNAL_CAPTURER = 1;
    public static final Map<Integer, Integer> counts = new ConcurrentHashMap<>();

    public static void report(int event) {
        counts.merge(event, 1, Integer::sum);
    }
}
