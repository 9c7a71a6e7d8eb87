package app.live.recorder;

import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.viewmodels.debug.a_2;
import com.baijiayun.livecore.wrapper.impl.LPRTCRecorderImpl;

import io.reactivex.functions.Consumer;

/**
 * 调试观察者，监听debug模式相关的操作
 */
public class RtcDebugConsumer implements Consumer {

    public final LPRTCRecorderImpl recorder;

    public RtcDebugConsumer(LPRTCRecorderImpl lpRTCRecorderImpl) {
        this.recorder = lpRTCRecorderImpl;
    }

    /**
     * Handles only AV-switch and link-switch events and ignores other types; a value that is not
     * an a_2 fails the cast.
     */
    @Override
    public void accept(Object o) {
        a_2 event = (a_2) o;
        // ib drives video and ic drives audio; each call runs only when the state would change, so
        // a repeated event does nothing.
        if (event.ia == a_2.a_3.TYPE_DEBUG_AV_SWITCH) {
            if (event.ib) {
                if (!recorder.isVideoAttached()) {
                    recorder.mJ.setParameter(true);
                }
            } else {
                if (recorder.isVideoAttached()) {
                    recorder.mJ.setParameter(false);
                }
            }
            if (event.ic) {
                if (!recorder.isAudioAttached()) {
                    recorder.attachAudio();
                }
            } else {
                if (recorder.isAudioAttached()) {
                    recorder.detachAudio();
                }
            }
        } else if (event.ia == a_2.a_3.TYPE_DEBUG_LINK_SWITCH) {
            String mediaServers = recorder.md != null ? recorder.md.getMediaServers() : null;
            LPLogger.d(recorder.TAG, "mediaServers : " + mediaServers);
            recorder.mK = true;
            if (recorder.md != null) {
                recorder.md.switchMediaServer(event.name);
            }
        }
    }
}
