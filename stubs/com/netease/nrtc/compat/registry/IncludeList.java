// Stand-in for the RTC SDK's list config value: the included items.
package com.netease.nrtc.compat.registry;

import java.io.Serializable;

public class IncludeList implements Serializable {
    public Object[] mIncludes;
}
