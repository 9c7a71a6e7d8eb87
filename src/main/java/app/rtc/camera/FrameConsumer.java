/*
 * Receives a video frame as a byte array or a ByteBuffer, together with its format, size, rotation
 * and timestamp.
 */
package app.rtc.camera;

import java.nio.ByteBuffer;

public interface FrameConsumer {
    void deliverFrame(byte[] frame, int format, int width, int height, int rotation, long timestamp);

    void deliverFrame(ByteBuffer frame, int format, int width, int height, int rotation, long timestamp);
}
