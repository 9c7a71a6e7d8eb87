/*
 * Resumes the engine owned by a ResumeHandler, then sends message 22 with argument 0 through the
 * engine's message sender. Any exception from either step is logged instead of thrown.
 */
package app.rtc.net;

import app.util.ImageLoaderKt;
import io.agora.rtc.internal.RtcEngineImpl;

public class ResumeTask implements Runnable {
    public final RtcEngineImpl.ResumeHandler owner;

    public ResumeTask(RtcEngineImpl.ResumeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            this.owner.engine.resume();
            // Reached only when resume returns without throwing.
            RtcEngineImpl.getMessageSender(this.owner.engine).sendMessage(22, 0);
        } catch (Exception e) {
            ImageLoaderKt.log("RtcEngine", "fail to resume ", e);
        }
    }
}
