/*
 * Keeps compat items sorted by their CompatInfo order and answers lookups across them under one
 * lock. find returns the first non-null value in that order, findAll merges list values from all
 * items, and hasKey reports whether any item holds the key. The most recently added ModeCompatItem
 * is kept as the primary item.
 */
package com.netease.nrtc.compat.registry;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.compat.ConfigKeys;
import com.netease.nrtc.compat.CompatItem;
import com.netease.nrtc.compat.ModeCompatItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CompatRegistry {

    public final List<CompatItem> items;
    public final Object lock = new Object();

    public ModeCompatItem primaryItem;

    public CompatRegistry(CompatItem... items) {
        this.items = new ArrayList<>(5);
        if (items != null) {
            for (CompatItem item : items) {
                addItem(item);
            }
        }
    }

    public void addItem(CompatItem item) {
        if (item == null) {
            return;
        }
        synchronized (lock) {
            // Removing first replaces an item whose CompatInfo is equal, since equals compares
            // info, and sorting after each add keeps lookup order fixed.
            items.remove(item);
            items.add(item);
            Collections.sort(items);
            if (item instanceof ModeCompatItem) {
                primaryItem = (ModeCompatItem) item;
            }
        }
    }

    public ModeCompatItem getPrimaryItem() {
        return primaryItem;
    }

    public <T> List<T> findAll(final String key) {
        List result;
        synchronized (lock) {
            result = new ArrayList<>();
            // Items are visited from last to first in sort order, so a FilteredList's excludes
            // remove matching values collected so far, but not includes added by items visited
            // after it. For example, a last item including {a, b} and a first item holding a
            // FilteredList that includes {c} and excludes {a} gives [b, c].
            for (int i = items.size() - 1; i >= 0; i--) {
                CompatItem item = items.get(i);
                Object value = item.getValue(key);
                if (value != null) {
                    try {
                        // Values that are not IncludeLists are skipped; the same value included by
                        // two items appears twice, while removeAll drops every copy.
                        if (value instanceof IncludeList) {
                            IncludeList includeList = (IncludeList) value;
                            Collections.addAll(result, includeList.mIncludes);
                            if (value instanceof FilteredList) {
                                result.removeAll(Arrays.asList(((FilteredList) value).mExcludes));
                            }
                        }
                    } catch (ClassCastException e) {
                        Trace.error("Compat", -1, e.getMessage());
                        result = Collections.emptyList();
                    }
                }
            }
            Trace.debug("Compat", -1, "find: " + key + " -> " + result);
        }
        return result;
    }

    /**
     * Returns the value from the earliest item in sort order that has a non-null one; the
     * unchecked cast means a wrong expected type fails at the caller.
     */
    public <T> T find(final String key) {
        Object result = null;
        if (key != null && key.length() > 0) {
            synchronized (lock) {
                for (Iterator<CompatItem> iterator = items.iterator(); iterator.hasNext(); ) {
                    CompatItem item = iterator.next();
                    try {
                        result = item.getValue(key);
                    } catch (ClassCastException e) {
                        Trace.error("Compat", -1, e.getMessage());
                        result = null;
                    }
                    if (result != null) {
                        break;
                    }
                }
            }
        }
        Trace.debug("Compat", -1, "find: " + key + " -> " + result);
        return (T) result;
    }

    /**
     * An item counts as holding the key even when its getValue would return null for it, as
     * ModeCompatItem does outside modes 1 and 3.
     */
    public boolean hasKey(final String key) {
        if (key == null || key.length() <= 0) {
            return false;
        }
        synchronized (lock) {
            for (CompatItem item : items) {
                if (item.containsKey(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    public void clearItems() {
        synchronized (lock) {
            items.clear();
            primaryItem = null;
        }
    }

    public void loadAll(ConfigKeys.Key section) {
        synchronized (lock) {
            for (CompatItem item : items) {
                item.loadSection(section.name);
            }
        }
    }

    public void reloadAll(boolean reloadExtra) {
        synchronized (lock) {
            for (CompatItem item : items) {
                item.reload(reloadExtra);
            }
        }
    }
}
