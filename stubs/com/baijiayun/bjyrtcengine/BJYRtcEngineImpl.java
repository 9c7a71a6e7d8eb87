// Stand-in for the RTC engine's BJYRtcEngineImpl (com.baijiayun.bjyrtcengine): its adapter, observer and phone-call flag.
package com.baijiayun.bjyrtcengine;

public class BJYRtcEngineImpl {
    public BJYRtcAdapter mEngineAdapter;
    public BJYRtcEventObserver mObserver;
    public boolean mPhoneCallIned;
}
