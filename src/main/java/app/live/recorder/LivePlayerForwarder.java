/*
 * Relays callbacks from a live player listener to an AV manager. Stream events (connect or play
 * failure, play success, lag, switch, size change, server disconnect) reach the manager's current
 * player only when it is an LPPlayerImpl, along with the manager's listener where the report takes
 * one. Audio data, speech level and device-open failures go straight to the manager's listener
 * when one is set. Both are read from the manager on every call, so a player or listener set later
 * is used. Connect, audio-record and camera success are dropped.
 */
package app.live.recorder;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.impl.LPAVManagerImpl;
import com.baijiayun.livecore.wrapper.impl.LPPlayerImpl;
import com.baijiayun.livecore.wrapper.listener.LPAVListener;

public class LivePlayerForwarder implements LivePlayer.LivePlayerListener {

    public final LPAVManagerImpl avManager;

    public LivePlayerForwarder(LPAVManagerImpl avManager) {
        this.avManager = avManager;
    }

    @Override
    public void onAVAudioData(byte[] bytes) {
        // Read into a local once so the null check and the call see the same listener.
        LPAVListener listener = avManager.avListener;
        if (listener != null) listener.onAVAudioData(bytes);
    }

    @Override
    public void onAVConnectSuccess(int streamId) {
    }

    @Override
    public void onAVConnectFailed(int streamId) {
        // Any other LPPlayer type, or null, drops the event.
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportConnectFailed(streamId, avManager.avListener);
        }
    }

    @Override
    public void onAVPlayFailed(int streamId) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportPlayFailed(streamId, avManager.avListener);
        }
    }

    @Override
    public void onAVPlaySuccess(int streamId) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).onAVPlaySuccess(streamId);
        }
    }

    @Override
    public void onAVPlayLag(int streamId, int lagTime) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportPlayLag(streamId, lagTime, avManager.avListener);
        }
    }

    @Override
    public void onAVPlaySwitch(int streamId) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportPlaySwitch(streamId, avManager.avListener);
        }
    }

    @Override
    public void onAVSpeechLevelReport(int speechLevel) {
        LPAVListener listener = avManager.avListener;
        if (listener != null) listener.onAVSpeechLevelReport(speechLevel);
    }

    @Override
    public void onDownserverDisconnect(int streamId) {
        // A down-server disconnect is reported as a play switch, the same report as
        // onAVPlaySwitch.
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportPlaySwitch(streamId, avManager.avListener);
        }
    }

    @Override
    public void onOpenAudioRecordSuccess() {

    }

    @Override
    public void onOpenAudioRecordFailed(boolean isAudioError) {
        LPAVListener listener = avManager.avListener;
        if (listener != null) listener.onOpenAudioRecordFailed(isAudioError);
    }

    @Override
    public void onOpenCameraSuccess() {

    }

    @Override
    public void onOpenCameraFailed(boolean isVideoError) {
        LPAVListener listener = avManager.avListener;
        if (listener != null) listener.onOpenCameraFailed(isVideoError);
    }

    @Override
    public void onStreamVideoSizeChanged(int streamId, int width, int height) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).onStreamVideoSizeChanged(streamId, width, height);
        }
    }

    @Override
    public void onUpserverDisconnect(int streamId) {
        // An up-server disconnect is reported as a connect failure, like onAVConnectFailed.
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportConnectFailed(streamId, avManager.avListener);
        }
    }

}
