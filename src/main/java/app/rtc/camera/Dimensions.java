/*
 * Mutable width and height pair; both start at zero until assigned.
 */
package app.rtc.camera;

public class Dimensions {
    public int width;
    public int height;

    public Dimensions() {
    }
}
