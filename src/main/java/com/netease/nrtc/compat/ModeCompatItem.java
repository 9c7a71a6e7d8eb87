/*
 * Answers lookups from a private gate holding modeScale and modeRatio, both 1f, instead of the
 * inherited maps. The values are returned only while the mode set by setMode is 1 or 3, though
 * containsKey reports the keys in every mode.
 */
package com.netease.nrtc.compat;

import java.util.HashMap;
import java.util.Map;

public class ModeCompatItem extends CompatItem {

    public ModeGate gate = new ModeGate();

    public ModeCompatItem(CompatInfo info) {
        super(info);
        init();
    }

    public void init() {
    }

    @Override
    public Object getValue(String key) {
        if (gate.containsKey(key)) {
            return gate.getValue(key);
        }
        return null;
    }

    @Override
    public boolean containsKey(String key) {
        if (gate.containsKey(key)) {
            return true;
        }
        return false;
    }

    public void setMode(int mode) {
        gate.mode = mode;
    }

    private static class ModeGate {
        public int mode;
        public Map<String, Object> values;

        public ModeGate() {
            this.values = new HashMap<>();

            // default values of the mode-gated keys
            this.values.put(ConfigKeys.modeScale.name, 1f);
            this.values.put(ConfigKeys.modeRatio.name, 1f);
        }

        public Object getValue(String key) {
            return isActive() ? values.get(key) : null;
        }

        public boolean containsKey(String key) {
            return values.containsKey(key);
        }

        // values are only handed out in modes 1 and 3
        private boolean isActive() {
            switch (mode) {
                case 1:
                    return true;
                case 3:
                    return true;
                default:
                    return false;
            }
        }

    }

}
