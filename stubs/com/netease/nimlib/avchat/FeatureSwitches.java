// Stand-in for the chat SDK's feature switches: isOn(flag) whether the flag is on (all on unless switched off).
package com.netease.nimlib.avchat;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FeatureSwitches {
    public static final Set<Integer> off = new CopyOnWriteArraySet<>();

    public static boolean isOn(int flag) {
        return !off.contains(flag);
    }
}
