/*
 * Plays remote RTC streams for a live room, tracking each one under a stream key built from the
 * engine uid and stream index and driving a per-stream state machine. Caller requests (playVideo,
 * playAudio, playAVClose, replay) either act on the engine at once or go onto the stream's action
 * queue while the stream is between states. Engine results (publish, subscribe, unsubscribe,
 * unpublish, remote audio or video available) update the status and then pop one queued action and
 * run it again through the same entry points. The uid "-1" stands for a mixed stream pulled over
 * RTMP from a CDN instead.
 */
package app.live.recorder;

import android.text.TextUtils;

import com.baijiayun.bjyrtcengine.BJYRtcEngine;
import com.baijiayun.bjyrtcengine.BJYRtcEngine.BJYVideoCanvas;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.iPlayer.SurfaceRenderView;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPLoginModel;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPVideoSizeModel;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.wrapper.impl.LPPlayerBase;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.livecore.wrapper.model.LPAVMediaModel;
import com.baijiayun.livecore.wrapper.model.LPRTCDownStreamStatus;
import com.baijiayun.livecore.wrapper.model.LPRTCStreamModel;
import com.baijiayun.livecore.wrapper.model.LPRTCUserAction;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractRtcPlayer extends LPPlayerBase {
    public final String TAG = AbstractRtcPlayer.class.getSimpleName();
    public BJYRtcEngine rtcEngine;
    /**
     * One engine canvas per stream key, created on first render and reused; it is disposed on an
     * unsubscribe or unpublish result, so the next render creates a fresh one.
     */
    public ConcurrentHashMap<String, BJYRtcEngine.BJYVideoCanvas> videoCanvases;
    /**
     * Per stream key: publish/subscribe status, availability and playing flags, and the queue of
     * pending user actions. An entry appears on a publish result, or earlier when video is
     * requested before the stream is published.
     */
    public ConcurrentHashMap<String, LPRTCStreamModel> streamModels;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;

    /**
     * Attaches the stream's canvas to the caller's view and starts engine playback; it does
     * nothing if playRemoteVideo never stored a view for the key. Stream indexes 0 and 1 use fill
     * mode and any other index uses fit mode, so key "12340_2" (index 2) renders in fit mode.
     */
    private void renderVideoCanvas(String streamUid) {
        LPVideoView videoView = this.videoViews.get(streamUid);
        if (videoView == null) {
            return;
        }
        BJYVideoCanvas remoteCanvas;
        if (!videoCanvases.containsKey(streamUid)) {
            remoteCanvas = rtcEngine.createVideoCanvas();
            videoCanvases.put(streamUid, remoteCanvas);
        } else {
            remoteCanvas = videoCanvases.get(streamUid);
        }
        Objects.requireNonNull(remoteCanvas);
        if (getStreamIndex(streamUid) == 0 || getStreamIndex(streamUid) == 1) {
            remoteCanvas.setRenderMode(BJYRtcCommon.BJYRtcRenderMode.BJYRtcRenderModeFill);
        } else {
            remoteCanvas.setRenderMode(BJYRtcCommon.BJYRtcRenderMode.BJYRtcRenderModeFit);
        }
        videoView.setHolderView(remoteCanvas.getCanvas());
        // The engine takes the engine uid from getStreamUid and the index separately, never the
        // combined key.
        rtcEngine.play(getStreamUid(streamUid), remoteCanvas, getStreamIndex(streamUid));
        // Set after play is issued so that the SUBSCRIBED branch of playRemoteVideo, which checks
        // this flag, does not render the same stream twice.
        streamModels.get(streamUid).isVideoPlaying = true;
        notifyPlayVideoSuccess(streamUid);
    }

    /**
     * Hook for subclasses: handleMediaModel and emitMediaModel pass every model through it before
     * emitting it on the media subject.
     */
    public abstract LPMediaModel convertMediaModel(LPMediaModel lPMediaModel);

    /**
     * Filter applied first in handleMediaModel; a false result drops the model before anything is
     * emitted.
     */
    public abstract boolean isMediaAllowed(LPMediaModel lPMediaModel);

    public AbstractRtcPlayer(BJYRtcEngine rtcEngine, LPSDKContext lpsdkContext) {
        super(lpsdkContext);
        this.rtcEngine = rtcEngine;
        streamModels = new ConcurrentHashMap<>();
        videoCanvases = new ConcurrentHashMap<>();
    }

    @Override
    public void enableSpeakerPhone(boolean on) {
        rtcEngine.enableSpeakerphone(on);
    }

    /**
     * The link-type, video-size and stream-info queries are not backed by this player: they return
     * empty streams or a fresh empty map on each call.
     */
    @Override
    public Flowable<LPConstants.LPLinkType> getObservableOfLinkType() {
        return Flowable.empty();
    }

    @Override
    public Observable<LPVideoSizeModel> getObservableOfVideoSizeChange() {
        return Observable.empty();
    }

    @Override
    public ConcurrentHashMap<String, LPAVMediaModel> getChmUserStream() {
        return new ConcurrentHashMap<>();
    }

    @Override
    public Map<Object, Object> getStreamInfo(int i) {
        return new HashMap<>();
    }

    @Override
    public boolean isRemoteAudioAvailable(String uid) {
        // One get, so a model removed on another thread reads as absent.
        LPRTCStreamModel model = streamModels.get(uid);
        return model != null && model.publisherAudioAvailable;
    }

    @Override
    public boolean isRemoteVideoAvailable(String uid) {
        LPRTCStreamModel model = streamModels.get(uid);
        return model != null && model.publisherVideoAvailable;
    }

    @Override
    public boolean isVideoPlaying(String uid) {
        LPRTCStreamModel model = streamModels.get(uid);
        return model != null && model.isVideoPlaying;
    }

    /**
     * Link switching is not handled here: these setters return false and getLinkType always
     * reports UDP.
     */
    @Override
    public boolean switchUdpDownLinkServer() {
        return false;
    }

    @Override
    public boolean setLinkType(LPConstants.LPLinkType lPLinkType) {
        return false;
    }

    @Override
    public LPConstants.LPLinkType getLinkType() {
        return LPConstants.LPLinkType.UDP;
    }

    @Override
    public boolean setLinkTypeTcpWithCdn(String uid) {
        return false;
    }

    @Override
    public void setAspectRatio(LPConstants.LPAspectRatio aspectRatio) {

    }

    /**
     * Mutes or unmutes every remote stream at once through the engine; the per-stream playing
     * flags are left unchanged.
     */
    @Override
    public void mute() {
        rtcEngine.muteAllRemoteAudio(true);
    }

    @Override
    public void unMute() {
        rtcEngine.muteAllRemoteAudio(false);
    }

    /**
     * super.release runs first, then stream state is dropped and each canvas disposed before the
     * engine reference is cleared. Methods that call rtcEngine must not run after this.
     */
    @Override
    public void release() {
        super.release();
        streamModels.clear();
        for (BJYVideoCanvas videoCanvas : videoCanvases.values()) {
            videoCanvas.dispose();
        }
        videoCanvases.clear();
        rtcEngine = null;
    }

    /**
     * Restarts one remote stream by closing it and reopening it as video if it was playing video
     * or had PLAY_VIDEO next in its queue, and as audio otherwise. "-1", the mixed stream, is left
     * alone.
     */
    @Override
    public void replay(String uid) {
        if (this.videoViews == null || !TextUtils.isEmpty(uid)) {
            if (uid.equals("-1")) {
                return;
            }
            if (isVideoPlaying(uid) || (this.streamModels.containsKey(uid) && this.streamModels.get(uid).actionQueue.peek() == LPRTCUserAction.PLAY_VIDEO)) {
                LPVideoView lPVideoView = this.videoViews.get(uid);
                // Trace for a SUBSCRIBED video stream: playAVClose unsubscribes and sets
                // UNSUBSCRIBING, so playVideo only queues PLAY_VIDEO; handleUnsubscribeResult
                // later restores PUBLISHED and processNextAction subscribes again.
                playAVClose(uid);
                playVideo(uid, lPVideoView);
                return;
            }
            playAVClose(uid);
            playAudio(uid);
        }
    }

    /**
     * Models with audio or video on are emitted only if their stream is already tracked (see
     * emitMediaModel); models with both off are converted and emitted at once without that check.
     */
    @Override
    public void handleMediaModel(LPMediaModel lPMediaModel) {
        if (!isMediaAllowed(lPMediaModel)) {
            return;
        }
        if (lPMediaModel.videoOn || lPMediaModel.audioOn) {
            emitMediaModel(lPMediaModel.getMediaId());
        } else {
            this.sdkContext.getMediaVM().getMediaSubject().onNext(convertMediaModel(lPMediaModel));
        }
    }

    /**
     * Keeps at most one copy of each action, in arrival order, and PLAY_CLOSE wipes whatever was
     * pending. Example: [PLAY_VIDEO] plus PLAY_AUDIO gives [PLAY_VIDEO, PLAY_AUDIO]; plus
     * PLAY_CLOSE gives [PLAY_CLOSE]; plus PLAY_VIDEO gives [PLAY_CLOSE, PLAY_VIDEO]. A null queue
     * or action is ignored.
     */
    private synchronized void enqueueAction(Queue<LPRTCUserAction> actionQueue, LPRTCUserAction action) {
        if (action == null || actionQueue == null) {
            return;
        }
        if (action == LPRTCUserAction.PLAY_CLOSE) {
            actionQueue.clear();
            actionQueue.offer(action);
        } else if (!actionQueue.contains(action)) {
            actionQueue.offer(action);
        }

    }

    /**
     * Plays the server-mixed stream under engine uid "-1". The RTMP address is the first CDN
     * entry's pull host, then /mgclient/, then the room id followed by -webrtc-mixstreams. With no
     * CDN entry nothing is played.
     */
    private void playMixedStream(LPVideoView videoView, boolean isOnlyPlayAudio) {
        Map.Entry<Integer, LPLoginModel.LPNetworkCDN> entry = this.sdkContext.getMasterInfo().cdnDomains.firstEntry();
        if (entry == null) {
            return;
        }
        String cdnUrl = "rtmp://".concat(entry.getValue().pull).concat("/mgclient/").concat(String.valueOf(this.sdkContext.getRoomInfo().roomId)).concat("-webrtc-mixstreams");

        // A view without a holder gets a new SurfaceRenderView placed below media overlays; a view
        // that already has a holder keeps it.
        if ((videoView != null && videoView.holderView == null)) {
            videoView.setHolderView(new SurfaceRenderView(this.sdkContext.getContext()));
            videoView.setZOrderMediaOverlay(false);
        }

        // Audio-only playback passes no view; the two calls differ only in the video flag and the
        // view.
        if (isOnlyPlayAudio) {
            this.rtcEngine.playAV("-1", cdnUrl, true, false, null, 0);
        } else {
            this.rtcEngine.playAV("-1", cdnUrl, true, true, (SurfaceRenderView) videoView.holderView, 0);
        }
        LPLogger.d(this.TAG, "playVideo......uid=" + "-1" + " addr=" + cdnUrl);
    }

    private void closeMixedStream() {
        this.rtcEngine.playAVClose("-1", 0);
        LPLogger.d(this.TAG, "playClose......uid=" + "-1");
    }

    /**
     * Stops one remote stream according to its status. SUBSCRIBED unsubscribes now and moves to
     * UNSUBSCRIBING, and handleUnsubscribeResult finishes the job. While a subscribe is in flight
     * the close is queued, and handleSubscribeResult turns it into an unsubscribe once the
     * subscription lands. UNSUBSCRIBING and unknown keys are left alone.
     */
    public final void closeRemoteStream(String streamUid) {
        LPRTCStreamModel streamModel = streamModels.get(streamUid);
        if (streamModel == null) {
            return;
        }

        LPLogger.d(this.TAG, "playAVClose......uid=" + streamUid + " stat:" + streamModel.status.name());
        switch (streamModel.status) {
            case SUBSCRIBED:
                this.rtcEngine.unsubscribe(getStreamUid(streamUid), getStreamIndex(streamUid));
                streamModel.isVideoPlaying = false;
                streamModel.isAudioPlaying = false;
                streamModel.status = LPRTCDownStreamStatus.UNSUBSCRIBING;
                return;
            case SUBSCRIBING:
            case SUBSCRIBING_AUDIO:
                // No break: after queuing the close it falls through to clear both playing flags
                // and keeps the current status.
                enqueueAction(streamModel.actionQueue, LPRTCUserAction.PLAY_CLOSE);
            case PUBLISHED:
                streamModel.isVideoPlaying = false;
                streamModel.isAudioPlaying = false;
                return;
            default:
                return;
        }
    }

    /**
     * Pops one pending action and runs it again through the public entry points, which may act now
     * or queue it again, depending on the current status. The publish, unsubscribe and
     * audio/video-available handlers call it, and the key must already be in streamModels.
     */
    public void processNextAction(String streamUid) {
        LPRTCStreamModel streamModel = streamModels.get(streamUid);
        LPRTCUserAction action = streamModel.actionQueue.poll();
        if (action == null) {
            return;
        }
        switch (action) {
            case PLAY_VIDEO:
                playVideo(streamUid, this.videoViews.get(streamUid));
                break;
            case PLAY_AUDIO:
                playAudio(streamUid);
                break;
            case PLAY_CLOSE:
                playAVClose(streamUid);
                break;
        }
    }


    /**
     * Emits the stored media model only once the stream is tracked in streamModels; before that
     * the call is silently dropped.
     */
    public void emitMediaModel(String uid) {
        LPMediaModel lPMediaModel = this.mediaModels.get(uid);
        if (lPMediaModel == null) {
            return;
        }
        if (!streamModels.containsKey(uid)) {
            return;
        }
        this.sdkContext.getMediaVM().getMediaSubject().onNext(convertMediaModel(lPMediaModel));
    }

    /**
     * Stores the view for the key, then acts on the stream status. For an unknown key it creates a
     * model with PLAY_VIDEO pending, which handlePublishResult later runs. In transitional states
     * it only queues PLAY_VIDEO.
     */
    public void playRemoteVideo(String uid, LPVideoView lPVideoView) {
        if (lPVideoView == null) {
            return;
        }
        this.videoViews.put(uid, lPVideoView);

        LPRTCStreamModel streamModel = streamModels.get(uid);
        if (streamModel == null) {
            streamModel = new LPRTCStreamModel();
            enqueueAction(streamModel.actionQueue, LPRTCUserAction.PLAY_VIDEO);
            streamModels.put(uid, streamModel);
            return;
        }
        LPLogger.d(TAG, "playVideo......uid=" + uid + " stat:" + streamModel.status.name());
        switch (streamModel.status) {
            case PUBLISHED:
                rtcEngine.subscribe(getStreamUid(uid), true, true, getStreamIndex(uid));
                // Trace: the subscribe result sets SUBSCRIBED, then onRemoteVideoAvailable pops
                // this PLAY_VIDEO and lands in the SUBSCRIBED branch, which renders.
                streamModel.status = LPRTCDownStreamStatus.SUBSCRIBING;
                enqueueAction(streamModel.actionQueue, LPRTCUserAction.PLAY_VIDEO);
                break;
            case SUBSCRIBED:
                if (streamModel.publisherVideoAvailable && !streamModel.isVideoPlaying) {
                    renderVideoCanvas(uid);
                    break;
                } else {
                    enqueueAction(streamModel.actionQueue, LPRTCUserAction.PLAY_VIDEO);
                    break;
                }
                case SUBSCRIBING_AUDIO:
                // The queue becomes [PLAY_CLOSE, PLAY_VIDEO]. handleSubscribeResult pops the close
                // and unsubscribes, then handleUnsubscribeResult restores PUBLISHED and pops
                // PLAY_VIDEO, which subscribes again with video.
                enqueueAction(streamModel.actionQueue, LPRTCUserAction.PLAY_CLOSE);
                enqueueAction(streamModel.actionQueue, LPRTCUserAction.PLAY_VIDEO);
                break;
            case UNSUBSCRIBING:
            case SUBSCRIBING:
                enqueueAction(streamModel.actionQueue, LPRTCUserAction.PLAY_VIDEO);
        }
    }

    /**
     * Turns a stream key back into the engine uid: it drops any "_index" suffix, and for index 1
     * or 3 it replaces the last character with "1". Examples: "12340_1" gives "12341"; "12340_2"
     * and "12340" both give "12340".
     */
    public String getStreamUid(String streamKey) {
        int index = getStreamIndex(streamKey);
        String uid = streamKey;
        if (uid.contains("_")) {
            uid = uid.substring(0, uid.indexOf("_"));
        }
        if (index != 1 && index != 3) {
            return uid;
        }
        return uid.substring(0, uid.length() - 1).concat("1");
    }

    /**
     * The index is the integer after the first underscore, or 0 when there is none. A non-integer
     * suffix makes parseInt throw NumberFormatException. Example: "12340_3" gives 3.
     */
    public int getStreamIndex(String streamKey) {
        if (streamKey.contains("_")) {
            return Integer.parseInt(streamKey.substring(streamKey.indexOf("_") + 1));
        }
        return 0;
    }

    /**
     * Builds the map key used for every stream: a trailing "1" in the engine uid becomes "0", and
     * a nonzero index is appended after an underscore. Examples: ("12341", 1) gives "12340_1";
     * ("12340", 0) gives "12340".
     */
    public String buildStreamKey(String uid, int index) {
        String key = uid;
        if (uid.endsWith("1")) {
            key = uid.substring(0, uid.length() - 1).concat("0");
        }
        if (index != 0) {
            return key.concat("_").concat(String.valueOf(index));
        }
        return key;
    }

    /**
     * The mixed stream "-1" is reported ready to play. A tracked keyed stream is marked
     * video-available, reported ready, and gets its next pending action run, such as a PLAY_VIDEO
     * queued by playRemoteVideo.
     */
    public void handleRemoteVideoAvailable(String uid, int streamIndex) {
        LPLogger.d(this.TAG, "onRemoteVideoAvailable......uid=" + uid + "_" + streamIndex);
        if ("-1".equals(uid)) {
            notifyReadyToPlay("-1");
        }
        String uidKey = buildStreamKey(uid, streamIndex);
        LPRTCStreamModel streamModel = streamModels.get(uidKey);
        if (streamModel == null) {
            return;
        }
        streamModel.publisherVideoAvailable = true;
        notifyReadyToPlay(uidKey);
        processNextAction(uidKey);
    }

    /**
     * Reuses a model created by an earlier playRemoteVideo so its pending PLAY_VIDEO survives. It
     * then sets PUBLISHED and runs the next action.
     */
    public void handlePublishResult(String uid, int streamIndex) {
        LPLogger.d(this.TAG, "onPublishResult......uid=" + uid + "_" + streamIndex);
        String uidKey = buildStreamKey(uid, streamIndex);
        LPRTCStreamModel streamModel = streamModels.get(uidKey);
        if (streamModel == null) {
            streamModel = new LPRTCStreamModel();
        }
        streamModel.status = LPRTCDownStreamStatus.PUBLISHED;
        streamModels.put(uidKey, streamModel);
        processNextAction(uidKey);
    }

    /**
     * Sets SUBSCRIBED without running queued play actions; those wait for the remote
     * audio/video-available callbacks. A PLAY_CLOSE at the head, queued by a close during
     * subscribing, is consumed here and turned into an unsubscribe.
     */
    public void handleSubscribeResult(String uid, int streamIndex) {
        LPLogger.d(TAG, "onSubscribeResult......uid=" + uid + "_" + streamIndex);
        String uidKey = buildStreamKey(uid, streamIndex);
        LPRTCStreamModel streamModel = streamModels.get(uidKey);
        if (streamModel == null) {
            return;
        }
        streamModel.status = LPRTCDownStreamStatus.SUBSCRIBED;
        if (streamModel.actionQueue.peek() == LPRTCUserAction.PLAY_CLOSE) {
            streamModel.actionQueue.poll();
            rtcEngine.unsubscribe(uid, streamIndex);
            streamModel.status = LPRTCDownStreamStatus.UNSUBSCRIBING;
        }
    }

    /**
     * The publisher is gone: the stream's model, its pending actions and its canvas are dropped,
     * while its entry in videoViews stays.
     */
    public void handleUnPublishResult(String uid, int streamIndex) {
        LPLogger.d(this.TAG, "onUnPublishResult......uid=" + uid + "_" + streamIndex);
        String uidKey = buildStreamKey(uid, streamIndex);
        streamModels.remove(uidKey);
        BJYVideoCanvas canvas = videoCanvases.remove(uidKey);
        if (canvas != null) {
            canvas.dispose();
        }
    }

    /**
     * Only UNSUBSCRIBING goes back to PUBLISHED; other statuses are kept. The canvas is disposed
     * so a later render creates a new one. Then a PLAY_VIDEO or PLAY_AUDIO queued during
     * unsubscribing is run.
     */
    public void handleUnsubscribeResult(String uid, int streamIndex) {
        LPLogger.d(TAG, "onUnsubscribeResult......uid=" + uid + "_" + streamIndex);
        String uidKey = buildStreamKey(uid, streamIndex);
        LPRTCStreamModel streamModel = streamModels.get(uidKey);
        if (streamModel == null) {
            return;
        }
        switch (streamModel.status) {
            case UNSUBSCRIBING:
                streamModel.status = LPRTCDownStreamStatus.PUBLISHED;
                break;
        }
        BJYVideoCanvas canvas = videoCanvases.remove(uidKey);
        if (canvas != null) {
            canvas.dispose();
        }
        processNextAction(uidKey);
    }

    /**
     * Routes "-1" to the mixed stream and every other key to playRemoteVideo.
     */
    @Override
    public void playVideo(String uid, LPVideoView lPVideoView) {
        if (uid.equals("-1")) {
            playMixedStream(lPVideoView, false);
        } else {
            playRemoteVideo(uid, lPVideoView);
        }
    }

    /**
     * The requested definition is ignored.
     */
    @Override
    public void playVideo(String uid, LPVideoView lPVideoView, LPConstants.VideoDefinition videoDefinition) {
        playVideo(uid, lPVideoView);
    }

    /**
     * PUBLISHED subscribes to audio only, marks audio as playing at once and moves to
     * SUBSCRIBING_AUDIO. UNSUBSCRIBING queues PLAY_AUDIO for after the unsubscribe; other statuses
     * and unknown keys are ignored.
     */
    @Override
    public void playAudio(String uid) {
        LPLogger.d(this.TAG, "playAudio......uid=" + uid);
        if (uid.equals("-1")) {
            playMixedStream(null, true);
            return;
        }
        LPRTCStreamModel streamModel = streamModels.get(uid);
        if (streamModel == null) {
            return;
        }
        switch (streamModel.status) {
            case PUBLISHED:
                rtcEngine.subscribe(getStreamUid(uid), true, false, getStreamIndex(uid));
                streamModel.isAudioPlaying = true;
                streamModel.status = LPRTCDownStreamStatus.SUBSCRIBING_AUDIO;
                break;
            case UNSUBSCRIBING:
                enqueueAction(streamModel.actionQueue, LPRTCUserAction.PLAY_AUDIO);
                break;
        }
    }

    @Override
    public void playAVClose(String streamUid) {
        if (streamUid.equals("-1")) {
            closeMixedStream();
            return;
        }
        closeRemoteStream(streamUid);
    }

    /**
     * Engine callback adapters: the index comes first here and second in the handle* methods.
     */
    public void onPublishResult(int streamIndex, String streamUid) {
        handlePublishResult(streamUid, streamIndex);
    }

    public void onUnPublishResult(int streamIndex, String streamUid) {
        handleUnPublishResult(streamUid, streamIndex);
    }

    /**
     * Audio success is reported as soon as remote audio is available, and then the next pending
     * action runs.
     */
    public void onRemoteAudioAvailable(String uid, int streamIndex) {
        LPLogger.d(this.TAG, "onRemoteAudioAvailable......uid=" + uid + "_" + streamIndex);
        String uidKey = buildStreamKey(uid, streamIndex);
        LPRTCStreamModel streamModel = streamModels.get(uidKey);
        if (streamModel == null) {
            return;
        }

        streamModel.publisherAudioAvailable = true;
        notifyPlayAudioSuccess(uidKey);
        processNextAction(uidKey);
    }

    public void onRemoteVideoAvailable(String uid, int streamIndex) {
        handleRemoteVideoAvailable(uid, streamIndex);
    }

    /**
     * Definition changes are not handled; getVideoDefinition returns null.
     */
    @Override
    public void changeVideoDefinition(String uid, LPConstants.VideoDefinition definition) {

    }

    @Override
    public LPConstants.VideoDefinition getVideoDefinition(String uid) {
        return null;
    }
}
