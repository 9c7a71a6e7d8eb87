// Stand-in for the chat SDK's tagged property: getString(tag) a text, getLong(tag) a number.
package com.netease.nimlib.protocol;

import java.util.HashMap;
import java.util.Map;

public class TaggedProperty {
    public final Map<Integer, String> values = new HashMap<>();

    public String getString(int tag) {
        return values.get(tag);
    }

    public long getLong(int tag) {
        String v = values.get(tag);
        return v == null ? 0 : Long.parseLong(v);
    }
}
