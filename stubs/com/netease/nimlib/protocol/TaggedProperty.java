// Stand-in for the chat SDK's obfuscated tagged property: c(tag) a text, e(tag) a number.
package com.netease.nimlib.protocol;

import java.util.HashMap;
import java.util.Map;

public class TaggedProperty {
    public final Map<Integer, String> values = new HashMap<>();

    public String c(int tag) {
        return values.get(tag);
    }

    public long e(int tag) {
        String v = values.get(tag);
        return v == null ? 0 : Long.parseLong(v);
    }
}
