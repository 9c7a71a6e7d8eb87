// Stand-in for Agora's engine internals that its orientation and resume callbacks reach.
package io.agora.rtc.internal;

public class RtcEngineImpl {
    /** The rotation is fixed by the app, so orientation changes are not passed on. */
    public boolean rotationLocked;
    public int orientation = -1;
    public boolean resumed;
    /** The last message sent to the native side: what and its argument. */
    public int lastMessage = -1;
    public int lastMessageArg;

    public static boolean isRotationLocked(RtcEngineImpl engine) { return engine.rotationLocked; }

    public static void setOrientation(RtcEngineImpl engine, int orientation) { engine.orientation = orientation; }

    /** What sends messages to the native side; here the engine itself. */
    public static RtcEngineImpl getMessageSender(RtcEngineImpl engine) { return engine; }

    public void sendMessage(int what, int arg) {
        lastMessage = what;
        lastMessageArg = arg;
    }

    public void resume() { resumed = true; }

    /** The engine's part that posts the resume task. */
    public static class ResumeHandler {
        public final RtcEngineImpl engine;

        public ResumeHandler(RtcEngineImpl engine) {
            this.engine = engine;
        }
    }
}
