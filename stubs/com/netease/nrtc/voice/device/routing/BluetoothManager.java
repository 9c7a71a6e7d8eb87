// Stand-in for the RTC SDK's Bluetooth headset manager: headset state from the adapter, SCO through AudioManager.
package com.netease.nrtc.voice.device.routing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

public class BluetoothManager {
    public enum BluetoothState { UNINITIALIZED, HEADSET_UNAVAILABLE, HEADSET_AVAILABLE, SCO_DISCONNECTING, SCO_CONNECTING, SCO_CONNECTED }

    private final AudioManager audioManager;
    private BluetoothState state = BluetoothState.UNINITIALIZED;

    private BluetoothManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static BluetoothManager create(Context context, RtcAudioManager audioManager) {
        return new BluetoothManager(context);
    }

    public void start() {
        state = BluetoothState.HEADSET_UNAVAILABLE;
        updateDevice();
    }

    public void stop() {
        stopScoAudio();
        state = BluetoothState.UNINITIALIZED;
    }

    public void updateDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean headset = adapter != null
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        if (state == BluetoothState.UNINITIALIZED) {
            return;
        }
        if (!headset) {
            state = BluetoothState.HEADSET_UNAVAILABLE;
        } else if (state == BluetoothState.HEADSET_UNAVAILABLE || state == BluetoothState.SCO_DISCONNECTING) {
            state = BluetoothState.HEADSET_AVAILABLE;
        }
    }

    public boolean startScoAudio() {
        if (state != BluetoothState.HEADSET_AVAILABLE) {
            return false;
        }
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        state = BluetoothState.SCO_CONNECTED;
        return true;
    }

    public void stopScoAudio() {
        if (state != BluetoothState.SCO_CONNECTING && state != BluetoothState.SCO_CONNECTED) {
            return;
        }
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        state = BluetoothState.SCO_DISCONNECTING;
    }

    public BluetoothState getState() {
        return state;
    }
}
