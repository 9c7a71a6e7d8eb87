// Stand-in for the live-class SDK's debug event: which switch and its values.
package com.baijiayun.livecore.viewmodels.debug;

import com.baijiayun.livecore.context.LPConstants;

public class DebugSwitchEvent {
    public Type type;
    /** For an AV switch: whether video should be on. */
    public boolean videoOn;
    /** For an AV switch: whether audio should be on. */
    public boolean audioOn;
    public LPConstants.LPLinkType linkType;
    public String name;

    public enum Type {TYPE_DEBUG_LINK_SWITCH, TYPE_DEBUG_AV_SWITCH, TYPE_DEBUG_SWITCH_UPLINK}
}
