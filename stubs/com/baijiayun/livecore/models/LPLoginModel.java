// Stand-in for the live-class SDK's login answer: CDN hosts and the chat messages sent at login.
package com.baijiayun.livecore.models;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

public class LPLoginModel {
    public NavigableMap<Integer, LPNetworkCDN> cdnDomains = new TreeMap<>();
    public List<LPMessageModel> messageList = new ArrayList<>();

    public static class LPNetworkCDN {
        public String pull;
    }
}
