// Stand-in for the RTC engine's AppRTCPhoneListener (com.baijiayun.bjyrtcengine.Tools): the phone states and their listener.
package com.baijiayun.bjyrtcengine.Tools;

public class AppRTCPhoneListener {
    public enum PHONESTATE {PHONE_STATE_HANGUP, PHONE_STATE_RINGING, PHONE_STATE_CONNECT}

    public interface PhoneStateListener {
        void onPhoneStateChanged(PHONESTATE phonestate);
    }
}
