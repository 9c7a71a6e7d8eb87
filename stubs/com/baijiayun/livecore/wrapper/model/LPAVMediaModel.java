// Stand-in for the live-class SDK's stream address: media type, server and link.
package com.baijiayun.livecore.wrapper.model;

import com.baijiayun.livecore.context.LPConstants;

public class LPAVMediaModel {
    public LPConstants.LPMediaType mediaType;
    public String userIpAddr;
    public int userPort;
    public LPConstants.LPLinkType userLinkType;
}
