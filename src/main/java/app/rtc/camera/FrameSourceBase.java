/*
 * Base for frame sources, holding a public FrameConsumer field that starts out null.
 */
package app.rtc.camera;

public abstract class FrameSourceBase {
    public FrameConsumer consumer;
}
