package app.live.recorder;

import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.viewmodels.debug.DebugSwitchEvent;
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
     * a DebugSwitchEvent fails the cast.
     */
    @Override
    public void accept(Object o) {
        DebugSwitchEvent event = (DebugSwitchEvent) o;
        // videoOn drives video and audioOn audio; each call runs only when the state would change, so
        // a repeated event does nothing.
        if (event.type == DebugSwitchEvent.Type.TYPE_DEBUG_AV_SWITCH) {
            if (event.videoOn) {
                if (!recorder.isVideoAttached()) {
                    recorder.videoAttachRequest.setParameter(true);
                }
            } else {
                if (recorder.isVideoAttached()) {
                    recorder.videoAttachRequest.setParameter(false);
                }
            }
            if (event.audioOn) {
                if (!recorder.isAudioAttached()) {
                    recorder.attachAudio();
                }
            } else {
                if (recorder.isAudioAttached()) {
                    recorder.detachAudio();
                }
            }
        } else if (event.type == DebugSwitchEvent.Type.TYPE_DEBUG_LINK_SWITCH) {
            String mediaServers = recorder.rtcEngine != null ? recorder.rtcEngine.getMediaServers() : null;
            LPLogger.d(recorder.TAG, "mediaServers : " + mediaServers);
            recorder.mediaServerSwitchRequested = true;
            if (recorder.rtcEngine != null) {
                recorder.rtcEngine.switchMediaServer(event.name);
            }
        }
    }
}
