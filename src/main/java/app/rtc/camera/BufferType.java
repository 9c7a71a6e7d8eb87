/*
 * Enumerates three frame buffer kinds, each with a fixed integer code from 1 to 3.
 */
package app.rtc.camera;

public enum BufferType {
    BYTE_BUFFER(1),
    BYTE_ARRAY(2),
    TEXTURE(3);

    public final int value;

    private BufferType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
