/*
 * Holds the system AudioManager and the current headset proxy; onHeadsetDisconnected first stops
 * the SCO link and then clears the SCO routing flag.
 */
package app.rtc.net;

import android.bluetooth.BluetoothHeadset;
import android.media.AudioManager;

/**
 * The audio route: the Bluetooth headset proxy while one is connected; when it goes, sound goes
 * back from the headset's SCO link to the phone.
 */
public class AudioRoute {
    public final AudioManager audioManager;
    public BluetoothHeadset headset;

    public AudioRoute(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void onHeadsetDisconnected() {
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
    }
}
