/*
 * Byte buffer whose toString decodes the collected bytes as one line in the given reader's
 * charset, dropping a trailing carriage return.
 */
package app.cache.disk;

import com.baijiahulian.common.cache.disk.StrictLineReader;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class StrictLineOutputStream extends ByteArrayOutputStream {

    public final StrictLineReader reader;

    public StrictLineOutputStream(StrictLineReader strictLineReader, int size) {
        super(size);
        this.reader = strictLineReader;
    }

    @Override
    public String toString() {
        // Bytes "ab\r" (count 3) decode as "ab"; the count > 0 test keeps an empty buffer from
        // reading buf[-1].
        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
        try {
            return new String(buf, 0, length, reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
