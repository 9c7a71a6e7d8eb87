package app.live.recorder;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.impl.LPAVManagerImpl;
import com.baijiayun.livecore.wrapper.impl.LPPlayerImpl;
import com.baijiayun.livecore.wrapper.listener.LPAVListener;

/**
 * Forwards callbacks from the native live player to the AV manager's current player and listener.
 * Both fields are read on every call, so a player or listener swapped in later is picked up.
 */
public class LivePlayerForwarder implements LivePlayer.LivePlayerListener {

    public final LPAVManagerImpl avManager;

    public LivePlayerForwarder(LPAVManagerImpl avManager) {
        this.avManager = avManager;
    }

    @Override
    public void onAVAudioData(byte[] bytes) {
        LPAVListener listener = avManager.avListener;
        // A null listener drops the sample rather than failing.
        if (listener != null) listener.onAVAudioData(bytes);
    }

    /**
     * Connect success is not forwarded; only failures reach the player.
     */
    @Override
    public void onAVConnectSuccess(int i) {
    }

    @Override
    public void onAVConnectFailed(int i) {
        LPPlayer player = avManager.player;
        // Player types other than LPPlayerImpl, and null, are ignored.
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportConnectFailed(i, avManager.avListener);
        }
    }

    @Override
    public void onAVPlayFailed(int i) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportPlayFailed(i, avManager.avListener);
        }
    }

    @Override
    public void onAVPlaySuccess(int i) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).onAVPlaySuccess(i);
        }
    }

    @Override
    public void onAVPlayLag(int i, int i1) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportPlayLag(i, i1, avManager.avListener);
        }
    }

    @Override
    public void onAVPlaySwitch(int i) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportPlaySwitch(i, avManager.avListener);
        }
    }

    @Override
    public void onAVSpeechLevelReport(int i) {
        LPAVListener listener = avManager.avListener;
        if (listener != null) listener.onAVSpeechLevelReport(i);
    }

    @Override
    public void onDownserverDisconnect(int i) {
        // Handled by the same call as onAVPlaySwitch.
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportPlaySwitch(i, avManager.avListener);
        }
    }

    @Override
    public void onOpenAudioRecordSuccess() {

    }

    @Override
    public void onOpenAudioRecordFailed(boolean b) {
        LPAVListener listener = avManager.avListener;
        if (listener != null) listener.onOpenAudioRecordFailed(b);
    }

    @Override
    public void onOpenCameraSuccess() {

    }

    @Override
    public void onOpenCameraFailed(boolean b) {
        LPAVListener listener = avManager.avListener;
        if (listener != null) listener.onOpenCameraFailed(b);
    }

    @Override
    public void onStreamVideoSizeChanged(int i, int i1, int i2) {
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).onStreamVideoSizeChanged(i, i1, i2);
        }
    }

    @Override
    public void onUpserverDisconnect(int i) {
        // Handled by the same call as onAVConnectFailed.
        LPPlayer player = avManager.player;
        if (player instanceof LPPlayerImpl) {
            ((LPPlayerImpl) player).reportConnectFailed(i, avManager.avListener);
        }
    }

}
