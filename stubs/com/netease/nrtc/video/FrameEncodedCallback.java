// Stand-in for the RTC SDK's encoder output callback.
package com.netease.nrtc.video;

import java.nio.ByteBuffer;

public interface FrameEncodedCallback {
    int onEncoded(ByteBuffer buffer, int length, int width, int height, byte frameType, byte temporalId, long timestamp, int rotation);
}
