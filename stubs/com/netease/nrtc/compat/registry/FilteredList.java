// Stand-in for the RTC SDK's filtered list config value: included items and the items it removes.
package com.netease.nrtc.compat.registry;

public class FilteredList extends IncludeList {
    public Object[] mExcludes;

    public static <T> FilteredList create(T[] includes, T[] excludes, Class<T> type) {
        FilteredList list = new FilteredList();
        list.mIncludes = includes != null ? includes : new Object[0];
        list.mExcludes = excludes != null ? excludes : new Object[0];
        return list;
    }
}
