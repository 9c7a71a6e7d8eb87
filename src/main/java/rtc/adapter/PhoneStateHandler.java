/*
 * Relays phone call state to the RTC engine: a hang-up or connect updates the engine's in-call
 * flag and tells its adapter, and the observer is then told the current flag.
 */
package rtc.adapter;

import android.util.Log;

import com.baijiayun.bjyrtcengine.BJYRtcEngineImpl;
import com.baijiayun.bjyrtcengine.Tools.AppRTCPhoneListener;

public class PhoneStateHandler implements AppRTCPhoneListener.PhoneStateListener {
    public final BJYRtcEngineImpl engine;

    public PhoneStateHandler(BJYRtcEngineImpl engine) {
        this.engine = engine;
    }

    @Override
    public void onPhoneStateChanged(AppRTCPhoneListener.PHONESTATE phonestate) {
        Log.d("bjyrtc-BJYRtcEngineImpl", "Receive phone call state changed: " + phonestate);
        // Without an adapter, or for any other phone state, the flag stays as it was, yet the
        // observer still receives the stored flag.
        if (engine.mEngineAdapter != null) {
            // Tell the engine adapter whether a phone call is in progress
            if (phonestate == AppRTCPhoneListener.PHONESTATE.PHONE_STATE_HANGUP) {
                engine.mPhoneCallIned = false;
                engine.mEngineAdapter.phoneStateChanged(false);
            } else if (phonestate == AppRTCPhoneListener.PHONESTATE.PHONE_STATE_CONNECT) {
                engine.mPhoneCallIned = true;
                engine.mEngineAdapter.phoneStateChanged(true);
            }
        }

        if (engine.mObserver != null)
            engine.mObserver.onPhoneStatus(engine.mPhoneCallIned);
    }
}
