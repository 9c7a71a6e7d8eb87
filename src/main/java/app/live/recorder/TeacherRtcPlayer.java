/*
 * Gives teacher streams their own path on top of an inherited RTC player; a stream is a teacher's
 * when its stored media model's user type is Teacher. For those keys, publish, unpublish,
 * remote-video and play-video callbacks go straight to the inherited playRemoteVideo and handle*
 * methods. A teacher publish also emits the media model, and every other key falls back to the
 * super class. Media models pass through unconverted, and every close goes to closeRemoteStream.
 */
package app.live.recorder;

import com.baijiayun.bjyrtcengine.BJYRtcEngine;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.wrapper.impl.LPRTCPlayerReplaceImpl;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.livecore.wrapper.listener.LPPlayerListener;

public class TeacherRtcPlayer extends LPRTCPlayerReplaceImpl {
    public TeacherRtcPlayer(BJYRtcEngine rtcEngine, LPSDKContext lpsdkContext) {
        super(rtcEngine, lpsdkContext);
    }

    @Override
    public boolean isMediaAllowed(LPMediaModel lPMediaModel) {
        if (isTeacherStream(lPMediaModel.getMediaId())) {
            return true;
        }
        return super.isMediaAllowed(lPMediaModel);
    }

    /**
     * Looks the key up in mediaModels as given, so the callbacks pass the built stream key. An
     * absent model counts as not a teacher's.
     */
    public final boolean isTeacherStream(String uid) {
        return this.mediaModels.get(uid) != null && this.mediaModels.get(uid).getUser().getType() == LPConstants.LPUserType.Teacher;
    }

    @Override
    public LPMediaModel convertMediaModel(LPMediaModel lPMediaModel) {
        return lPMediaModel;
    }

    @Override
    public boolean isVideoPlaying(String uid) {
        if (isTeacherStream(uid)) {
            // Teacher keys read the playing flag from streamModels, and an untracked key reads as
            // false.
            return streamModels.containsKey(uid) && streamModels.get(uid).isVideoPlaying;
        }
        return super.isVideoPlaying(uid);
    }

    @Override
    public void playVideo(String uid, LPVideoView lPVideoView) {
        if (isTeacherStream(uid)) {
            playRemoteVideo(uid, lPVideoView);
        } else {
            super.playVideo(uid, lPVideoView);
        }
    }

    @Override
    public void playAVClose(String uid) {
        // No "-1" or teacher check here: every uid goes to closeRemoteStream, so the super class's
        // close is never reached from this method.
        closeRemoteStream(uid);
    }

    @Override
    public void onPublishResult(int streamIndex, String streamUid) {
        // The teacher check uses the built key because that is how mediaModels is looked up here,
        // while handlePublishResult gets the raw uid and index.
        String uidKey = buildStreamKey(streamUid, streamIndex);
        if (isTeacherStream(uidKey)) {
            handlePublishResult(streamUid, streamIndex);
            // Emitted after handlePublishResult, so the stream has been recorded as published by
            // the time the media model goes out.
            emitMediaModel(uidKey);
        } else {
            super.onPublishResult(streamIndex, streamUid);
        }
    }

    @Override
    public void onUnPublishResult(int streamIndex, String streamUid) {
        String uidKey = buildStreamKey(streamUid, streamIndex);
        if (isTeacherStream(uidKey)) {
            handleUnPublishResult(streamUid, streamIndex);
        } else {
            super.onUnPublishResult(streamIndex, streamUid);
        }
    }

    @Override
    public void onRemoteVideoAvailable(String uid, int streamIndex) {
        String uidKey = buildStreamKey(uid, streamIndex);
        if (isTeacherStream(uidKey)) {
            handleRemoteVideoAvailable(uid, streamIndex);
        } else {
            super.onRemoteVideoAvailable(uid, streamIndex);
        }
    }

    @Override
    public void notifyReadyToPlay(String uidKey) {
        // Calls onReadyToPlay on each listener in turn; the three hooks below do the same for video
        // success, audio success and close.
        for (LPPlayerListener lPPlayerListener : this.playerListeners) {
            lPPlayerListener.onReadyToPlay(uidKey);
        }
    }

    @Override
    public void notifyPlayVideoSuccess(String uidKey) {
        for (LPPlayerListener lPPlayerListener : this.playerListeners) {
            lPPlayerListener.onPlayVideoSuccess(uidKey);
        }
    }

    @Override
    public void notifyPlayAudioSuccess(String uidKey) {
        for (LPPlayerListener lPPlayerListener : this.playerListeners) {
            lPPlayerListener.onPlayAudioSuccess(uidKey);
        }
    }

    @Override
    public void notifyPlayClose(String uidKey) {
        for (LPPlayerListener lPPlayerListener : this.playerListeners) {
            lPPlayerListener.onPlayClose(uidKey);
        }
    }

    @Override
    public void playVideo(String uid, LPVideoView lPVideoView, LPConstants.VideoDefinition videoDefinition) {
        // Teacher streams ignore the requested definition.
        if (isTeacherStream(uid)) {
            playRemoteVideo(uid, lPVideoView);
        } else {
            super.playVideo(uid, lPVideoView, videoDefinition);
        }
    }
}
