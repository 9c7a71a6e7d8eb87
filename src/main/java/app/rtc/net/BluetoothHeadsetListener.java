/*
 * Tracks the Bluetooth headset profile proxy for an AudioRoute. When the platform connects a
 * profile service, a headset proxy is stored on the route; when that service disconnects, the
 * route is notified and the proxy cleared. Every callback is logged, including those for other
 * profiles.
 */
package app.rtc.net;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.util.ImageLoaderKt;

/**
 * Receives the platform's profile-proxy callbacks and keeps only the headset proxy on the route.
 */
public class BluetoothHeadsetListener implements BluetoothProfile.ServiceListener {
    public final AudioRoute route;

    public BluetoothHeadsetListener(AudioRoute audioRoute) {
        this.route = audioRoute;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        ImageLoaderKt.log(1, "AudioRoute", "onServiceConnected " + profile + " =? headset(" + BluetoothProfile.HEADSET + ")");

        if (profile == BluetoothProfile.HEADSET) {
            ImageLoaderKt.log(1, "AudioRoute", "on BT service connected: " + profile + " " + proxy);
            // The cast is guarded by the HEADSET check, since other profile kinds deliver
            // different proxy types.
            this.route.headset = (BluetoothHeadset) proxy;
        }

    }

    @Override
    public void onServiceDisconnected(int profile) {
        ImageLoaderKt.log(1, "AudioRoute", "onServiceDisconnected " + profile + " =? headset(" + BluetoothProfile.HEADSET + ")");
        if (profile == BluetoothProfile.HEADSET) {
            ImageLoaderKt.log(1, "AudioRoute", "on BT service disconnected: " + profile);
            // The route is told of the disconnect while its headset field still holds the old
            // proxy; clearing comes after.
            this.route.onHeadsetDisconnected();
            this.route.headset = null;
        }

    }
}
