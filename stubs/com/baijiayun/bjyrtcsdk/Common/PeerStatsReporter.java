// Stand-in for the RTC SDK's PeerStatsReporter (com.baijiayun.bjyrtcsdk.Common): the stats log connection.
package com.baijiayun.bjyrtcsdk.Common;

public class PeerStatsReporter {
    public boolean mConnected;

    public void connect() {
        mConnected = true;
    }

    public void disconnect() {
        mConnected = false;
    }
}
