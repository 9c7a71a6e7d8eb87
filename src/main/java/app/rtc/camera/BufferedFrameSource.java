/*
 * Pushes raw byte-buffer frames to the consumer kept by FrameSourceBase, tagged with this source's
 * size and rotation.
 */
package app.rtc.camera;

import java.nio.ByteBuffer;

/**
 * A frame source whose frames come as byte buffers of one size; each buffer is handed to the
 * consumer, if one is set, stamped with the time it is delivered.
 */
public class BufferedFrameSource extends FrameSourceBase {
    /**
     * Final, yet its width and height are read at each delivery, so a change applies from the next
     * frame.
     */
    public final Dimensions size = new Dimensions();
    public int rotation;

    public static void deliverBuffer(BufferedFrameSource source, ByteBuffer buffer) {
        if (source.consumer != null) {
            source.consumer.deliverFrame(buffer, BufferType.BYTE_BUFFER.getValue(), source.size.width, source.size.height, source.rotation, System.currentTimeMillis());
        }
    }
}
