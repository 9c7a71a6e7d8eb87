// Stand-in for the player SDK's MyPhoneListener (com.ixtavan.baijiashilian.liveplayer): the phone states and their listener.
package com.ixtavan.baijiashilian.liveplayer;

public class MyPhoneListener {
    public enum PHONESTATE {PHONE_STATE_HANGUP, PHONE_STATE_RINGING, PHONE_STATE_CONNECT}

    public interface PhoneStateListener {
        void onPhoneStateChanged(PHONESTATE phonestate);
    }
}
