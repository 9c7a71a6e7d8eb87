/*
 * Builds a packet in a fixed 8192-byte little-endian buffer whose first two bytes hold the total
 * length, filled in by toBytes. Strings go in as a 16-bit length followed by their bytes, and
 * lists as a 16-bit count followed by such strings.
 */
package app.rtc.net;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class PacketWriter {
    public ByteBuffer buffer = ByteBuffer.allocate(8192);

    public PacketWriter() {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // the first two bytes are reserved for the total length
        ((Buffer) buffer).position(2);
    }

    public byte[] toBytes() {
        // The position includes the two-byte header, so an empty packet reports a length of 2.
        short len = (short) this.buffer.position();
        buffer.putShort(0, len);
        byte[] bs = new byte[len];
        ((Buffer) buffer).position(0);
        // Copies from offset 0, so the returned bytes include the length header.
        buffer.get(bs);
        return bs;
    }

    public void writeBytes(byte[] bytes) {
        buffer.putShort((short) bytes.length);
        buffer.put(bytes);
    }

    public void writeStringList(ArrayList<String> strings) {
        // A null list writes a zero count, the same bytes as an empty list.
        if (strings == null) {
            buffer.putShort((short) 0);
            return;
        }
        int size = strings.size();
        buffer.putShort((short) size);
        for (String string : strings) {
            writeBytes(string.getBytes());
        }
    }
}
