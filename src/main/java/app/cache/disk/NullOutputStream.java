package app.cache.disk;

import java.io.IOException;
import java.io.OutputStream;

public final class NullOutputStream extends OutputStream { /** Sink all bytes to the void. */
    /**
     * The inherited array writes call write(int) for each byte, so those bytes are discarded too.
     */
    @Override public void write(int oneByte) throws IOException {
    }
}
