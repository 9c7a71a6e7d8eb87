/*
 * Pairs a frame source with a byte buffer as a Runnable, so handing that buffer to
 * BufferedFrameSource.deliverBuffer can be posted and run later on another thread.
 */
package app.rtc.camera;

import java.nio.ByteBuffer;

public class ByteBufferDispatchTask implements Runnable {
    public final BufferedFrameSource owner;
    public final ByteBuffer buffer;

    public ByteBufferDispatchTask(BufferedFrameSource bufferedFrameSource, ByteBuffer buffer) {
        this.owner = bufferedFrameSource;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        BufferedFrameSource.deliverBuffer(this.owner, this.buffer);
    }
}
