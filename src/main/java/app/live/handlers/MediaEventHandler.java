/*
 * Receives audio/video engine callbacks through LPAVListener and turns them into room error
 * reports, volume-level updates, recorder audio data and hubble reports about media server
 * addresses. Per-user callbacks look the user up in the player's stream map by user id and return
 * early when there is no entry. Error reports are posted to the main looper, so the room error
 * listener runs on the Android main thread, while volume, audio-data and hubble updates run on
 * whichever thread delivers the callback. The handler holds no state of its own beyond the
 * LPMediaViewModel given to the constructor.
 */
package app.live.handlers;

import android.os.Handler;
import android.os.Looper;

import app.util.helper.StringLogUtils;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.hubble.LPHubbleManager;
import com.baijiayun.livecore.viewmodels.impl.LPMediaViewModel;
import com.baijiayun.livecore.wrapper.impl.LPRecorderImpl;
import com.baijiayun.livecore.wrapper.listener.LPAVListener;
import com.baijiayun.livecore.wrapper.model.LPAVMediaModel;

public class MediaEventHandler implements LPAVListener {
    public final LPMediaViewModel mediaViewModel;

    public MediaEventHandler(LPMediaViewModel mediaViewModel) {
        this.mediaViewModel = mediaViewModel;
    }

    @Override
    public void onPlayLag(String uid, int lagTime) {
        // Lag while the client itself is offline produces neither an error nor a hubble report.
        if (!mediaViewModel.getLPSDKContext().getGlobalVM().isNetworkConnected())
            return;
        LPAVMediaModel avMediaModel = mediaViewModel.avManager.getPlayer().getChmUserStream().get(uid);
        if (avMediaModel == null)
            return;
        // The error is posted for any user with a known stream, before the teacher check; the
        // hubble report below is sent only for the teacher's stream.
        new Handler(Looper.getMainLooper()).post(() ->
                reportError(uid));
        // The null check keeps a context with no teacher user from throwing here.
        if (mediaViewModel.getLPSDKContext().getTeacherUser() != null && mediaViewModel.getLPSDKContext().getTeacherUser().getUserId().equals(uid)) {
            LPHubbleManager hubbleManager = mediaViewModel.getLPSDKContext().getHubbleManager();
            boolean isAudio = avMediaModel.mediaType == LPConstants.LPMediaType.Audio;
            String ip = avMediaModel.userIpAddr;
            int userPort = avMediaModel.userPort;
            // The address is built as ip or ip:port, with a port of 0 or less treated as absent;
            // e.g. port 8000 gives "<ip>:8000" and port 0 gives just the ip.
            StringBuilder sb = StringLogUtils.newBuilderWithString(ip);
            if (userPort > 0)
                sb.append(":").append(userPort);
            hubbleManager.onUDPDownBlock(isAudio, sb.toString(), uid, lagTime, avMediaModel.userLinkType);
        }
    }

    /**
     * 针对 userId 拉流进行上报
     */
    private void reportError(String uid) {
        mediaViewModel.getLPSDKContext().getRoomErrorListener().onError(new LPError(-33L, uid));
    }

    @Override
    public void onAVSpeechLevelReport(int speechlevel) {
        // Speech levels fall into four buckets: above 6 is HIGH, 4 to 6 MIDDLE, 1 to 3 LOW and 0
        // NONE; e.g. 5 fails the first test and passes the second, giving MIDDLE. A negative level
        // matches no branch and leaves the previous volume level in place.
        if (speechlevel > 6)
            mediaViewModel.volumeLevel.setParameter(LPConstants.VolumeLevel.HIGH);
        else if (speechlevel > 3)
            mediaViewModel.volumeLevel.setParameter(LPConstants.VolumeLevel.MIDDLE);
        else if (speechlevel > 0)
            mediaViewModel.volumeLevel.setParameter(LPConstants.VolumeLevel.LOW);
        else if (speechlevel == 0)
            mediaViewModel.volumeLevel.setParameter(LPConstants.VolumeLevel.NONE);
    }

    /**
     * The cast requires the AV manager's recorder to be an LPRecorderImpl; any other recorder type
     * throws ClassCastException here.
     */
    @Override
    public void onAVAudioData(byte[] data) {
        ((LPRecorderImpl) mediaViewModel.avManager.getRecorder()).audioData.setParameter(data);
    }

    @Override
    public void onPlaySwitch(String uid, LPConstants.LPLinkType linkType, LPConstants.LPMediaType mediaType, int code) {
        final LPAVMediaModel mediaModel = mediaViewModel.avManager.getPlayer().getChmUserStream().get(uid);
        if (mediaModel == null) {
            return;
        }
        StringBuilder sb = StringLogUtils.newBuilderWithString(mediaModel.userIpAddr);
        if (mediaModel.userPort > 0) {
            sb.append(":").append(mediaModel.userPort);
        }
        String mediaServerIp = sb.toString();
        LPHubbleManager hubbleManager = mediaViewModel.getLPSDKContext().getHubbleManager();
        // The same ip[:port] string fills both address arguments, and the link type and code are
        // passed through as received.
        hubbleManager.onMediaServerChange(1, mediaType == LPConstants.LPMediaType.Audio, mediaServerIp, mediaServerIp, code, linkType);
    }

    @Override
    public void onOpenAudioRecordFailed(boolean isAudioError) {
        // True means the microphone could not be opened and is reported to the room; false
        // triggers a local recovery with no report.
        if (isAudioError) {
            new Handler(Looper.getMainLooper()).post(this::reportMicrophoneError);
        } else {
            // Reattach the audio to recover the recorder
            try {
                // A NullPointerException raised during the detach/attach is swallowed, so the
                // callback returns with neither recovery nor an error report.
                mediaViewModel.avManager.getLivePlayer().detachAudio();
                mediaViewModel.avManager.getLivePlayer().attachAudio();
            } catch (NullPointerException ignored) {

            }
        }
    }

    @Override
    public void onOpenCameraFailed(boolean isVideoError) {
        // Only a true flag reports a camera failure; false is ignored.
        if (isVideoError) {
            new Handler(Looper.getMainLooper()).post(this::reportCameraError);
        }
    }

    @Override
    public void onAVConnectFailed(String errMsg) {
        // errMsg is not forwarded; the report carries only a fixed code and message.
        new Handler(Looper.getMainLooper()).post(this::reportServerError);
    }

    @Override
    public void onAVPlayFailed(String errMsg) {
        new Handler(Looper.getMainLooper()).post(this::reportPlaybackError);
    }

    /**
     * Each report helper pairs a fixed negative code with a fixed message for
     * StringLogUtils.notifyLiveRoomError and the room error listener, and runs on the main thread
     * because its callers post it there.
     */
    private void reportServerError() {
        StringLogUtils.notifyLiveRoomError(-16L, "音视频服务器连接错误", mediaViewModel.getLPSDKContext().getRoomErrorListener());
    }

    private void reportPlaybackError() {
        StringLogUtils.notifyLiveRoomError(-17L, "音视频播放失败", mediaViewModel.getLPSDKContext().getRoomErrorListener());
    }

    private void reportCameraError() {
        StringLogUtils.notifyLiveRoomError(-9L, "打开摄像头失败", mediaViewModel.getLPSDKContext().getRoomErrorListener());
    }

    private void reportMicrophoneError() {
        StringLogUtils.notifyLiveRoomError(-8L, "打开麦克风失败", mediaViewModel.getLPSDKContext().getRoomErrorListener());
    }

}
