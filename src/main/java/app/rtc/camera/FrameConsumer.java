package app.rtc.camera;

import java.nio.ByteBuffer;

/**
 * Frames arrive either as a byte array or as a ByteBuffer.
 */
public interface FrameConsumer {
    void deliverFrame(byte[] bArr, int i, int i2, int i3, int i4, long currentTimeMillis);

    void deliverFrame(ByteBuffer byteBuffer, int i, int i2, int i3, int rotation, long j);
}
