/*
 * Keeps the shared WebRtcAudioTrack.phoneCalling flag in step with call state. After a hang-up it
 * turns the speakerphone back on, unless a wired headset or Bluetooth A2DP output is on, in which
 * case it turns the speakerphone off.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.MyPhoneListener;
import com.ixtavan.baijiashilian.liveplayer.WebRtcAudioTrack;

public class PhoneStateTrackingListener implements MyPhoneListener.PhoneStateListener {
    public final WebRtcAudioTrack track;
    public PhoneStateTrackingListener(WebRtcAudioTrack webRtcAudioTrack) {
        this.track = webRtcAudioTrack;
    }

    @Override
    public void onPhoneStateChanged(MyPhoneListener.PHONESTATE phonestate) {
        if (phonestate == MyPhoneListener.PHONESTATE.PHONE_STATE_HANGUP) {
            WebRtcAudioTrack.phoneCalling = false;
            if (track.audioManager.isWiredHeadsetOn() || track.audioManager.isBluetoothA2dpOn()) {
                track.audioManager.setSpeakerphoneOn(false);

            } else {
                track.audioManager.setSpeakerphoneOn(true);
            }
        } else {
            // Every state other than hang-up counts as calling and leaves speakerphone routing as
            // it is.
            WebRtcAudioTrack.phoneCalling = true;
        }

    }
}
