// Stand-in for Agora's engine internals, under the accessor names its orientation and resume callbacks call.
package io.agora.rtc.internal;

public class RtcEngineImpl {
    /** The rotation is fixed by the app, so orientation changes are not passed on. */
    public boolean rotationLocked;
    public int orientation = -1;
    public boolean resumed;
    /** The last message sent to the native side: what and its argument. */
    public int lastMessage = -1;
    public int lastMessageArg;

    public static boolean c(RtcEngineImpl engine) { return engine.rotationLocked; }

    public static void a(RtcEngineImpl engine, int orientation) { engine.orientation = orientation; }

    public static RtcEngineImpl a(RtcEngineImpl engine) { return engine; }

    public void a(int what, int arg) {
        lastMessage = what;
        lastMessageArg = arg;
    }

    public void b() { resumed = true; }

    public static class a_2 {
        public final RtcEngineImpl this$0;

        public a_2(RtcEngineImpl engine) {
            this.this$0 = engine;
        }
    }
}
