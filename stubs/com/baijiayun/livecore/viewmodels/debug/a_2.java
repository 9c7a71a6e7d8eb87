// Stand-in for the live-class SDK's debug event (obfuscated name kept): which switch and its values.
package com.baijiayun.livecore.viewmodels.debug;

import com.baijiayun.livecore.context.LPConstants;

public class a_2 {
    public a_3 ia;
    public boolean ib;
    public boolean ic;
    public LPConstants.LPLinkType linkType;
    public String name;

    public enum a_3 {TYPE_DEBUG_LINK_SWITCH, TYPE_DEBUG_AV_SWITCH, TYPE_DEBUG_SWITCH_UPLINK}
}
