/*
 * Logs, under the tag given at construction, the device an AudioRecord is routed to each time its
 * routing changes; AudioRecordSource registers it on Android N and later.
 */
package com.netease.nrtc.voice.device.capture;

import android.annotation.TargetApi;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.os.Build;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.voice.device.AudioDeviceHelper;

/**
 * Logs routing changes of the audio recorder it is registered to.
 */
@TargetApi(Build.VERSION_CODES.N)
public class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {

    public final String tag;

    public RoutingChangeListener(String tag) {
        this.tag = tag;
    }

    @Override
    public void onRoutingChanged(AudioRouting audioRouting) {
        String message = "onRoutingChanged:";
        // A null routing is logged as an error, while a null routed device is logged as "null".
        if (audioRouting != null) {
            AudioDeviceInfo audioDeviceInfo = audioRouting.getRoutedDevice();
            message += audioDeviceInfo == null ? "null" : AudioDeviceHelper.describeDevice(audioDeviceInfo);
        } else {
            message += " error";
        }
        Trace.info(tag, -1L, message);
    }
}
