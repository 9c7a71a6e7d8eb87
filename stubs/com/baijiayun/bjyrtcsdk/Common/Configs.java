// Stand-in for the RTC SDK's Configs (com.baijiayun.bjyrtcsdk.Common): a peer's connection state.
package com.baijiayun.bjyrtcsdk.Common;

public class Configs {
    public enum ConnectState {DISCONNECTED, CONNECTING, CONNECTED}
}
