package app.rtc.net;

import app.util.ImageLoaderKt;
import io.agora.rtc.internal.RtcEngineImpl;

public class ResumeTask implements Runnable {
    public final RtcEngineImpl.a_2 owner;

    public ResumeTask(RtcEngineImpl.a_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any exception while resuming is logged and swallowed, so the runnable never throws.
        try {
            this.owner.this$0.b();
            RtcEngineImpl.a(this.owner.this$0).a(22, 0);
        } catch (Exception e) {
            ImageLoaderKt.log("RtcEngine", "fail to resume ", e);
        }
    }
}
