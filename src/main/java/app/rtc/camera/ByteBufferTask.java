/*
 * Captures a frame source and a byte buffer in a Runnable whose run passes them to
 * BufferedFrameSource.deliverBuffer, letting delivery be queued on a handler or executor.
 */
package app.rtc.camera;

import java.nio.ByteBuffer;

public class ByteBufferTask implements Runnable {
    public final BufferedFrameSource owner;
    public final ByteBuffer buffer;

    public ByteBufferTask(BufferedFrameSource bufferedFrameSource, ByteBuffer byteBuffer) {
        this.owner = bufferedFrameSource;
        this.buffer = byteBuffer;
    }

    @Override
    public void run() {
        BufferedFrameSource.deliverBuffer(this.owner, this.buffer);
    }
}
