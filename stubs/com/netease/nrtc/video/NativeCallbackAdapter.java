// Stand-in for the RTC SDK's bridge from native callbacks to the sender.
package com.netease.nrtc.video;

import android.content.Context;

public class NativeCallbackAdapter {
    public interface VideoSenderControl {
    }

    public final VideoSenderControl control;

    public NativeCallbackAdapter(Context context, long handle, VideoSenderControl control) {
        this.control = control;
    }
}
