// Stand-in for the live-class SDK's global view model: whether the network is up.
package com.baijiayun.livecore.viewmodels.impl;

public class LPGlobalViewModel {
    public boolean networkConnected = true;

    public boolean isNetworkConnected() { return networkConnected; }
}
