/*
 * Receives callbacks from the RTC engine and routes each one to the recorder, the player or
 * streamStates held by the LPAVManagerImpl passed in. Publish, unpublish, subscribe,
 * remote-availability and error callbacks are posted to the main looper, so they read the
 * manager's fields only when the posted task runs. Screenshot, join, stream-info, stats and volume
 * callbacks act directly on the calling thread. Results are split by user id: the current user (or
 * id "0" for volume) goes to the LPRTCRecorderImpl and everyone else to the AbstractRtcPlayer.
 * Disconnect notices from onDisconnected and from error 50004 share lastDisconnectTime, so a run
 * of notices each under two seconds after the previous yields at most one room error.
 */
package app.live.recorder;

import android.os.Handler;
import android.os.Looper;

import app.util.helper.StringLogUtils;

import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPVideoScreenshot;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.wrapper.impl.LPAVManagerImpl;
import com.baijiayun.livecore.wrapper.impl.LPRTCRecorderImpl;

import java.util.HashMap;

/**
 * 音视频底层引擎回调监听
 */
public class AvEventObserver extends BJYRtcEventObserver {

    /**
     * Holds recorder, player, streamStates, sdkContext and errorsMuted; every callback reads these
     * at the time it runs, so a field replaced or cleared later affects only later callbacks.
     */
    public final LPAVManagerImpl avManager;

    public AvEventObserver(LPAVManagerImpl lpavManagerImpl) {
        this.avManager = lpavManagerImpl;
    }

    /**
     * Wall-clock millis of the last disconnect notice, suppressed or not. It starts at 0, so the
     * first notice is reported, since currentTimeMillis is far past 2000.
     */
    public long lastDisconnectTime = 0L;

    @Override
    public void onScreenshotReady(String userId, String picPath) {
        // The log tag is the manager's name rather than this class's.
        LPLogger.d("LPAVManagerImpl", "onScreenshotReady: userId=" + userId + "......pic path=" + picPath);
        LPVideoScreenshot screenshot = new LPVideoScreenshot();
        screenshot.setUserId(userId);
        screenshot.setPath(picPath);
        // The screenshot is dropped when recorder is null.
        if (avManager.recorder != null)
            ((LPRTCRecorderImpl) avManager.recorder).getScreenshotSubject().setParameter(screenshot);
    }

    /**
     * Runs on the engine's calling thread, not posted to the main looper like the publish results.
     */
    @Override
    public void onJoinRoomResult(int result) {
        ((LPRTCRecorderImpl) avManager.recorder).onJoinRoomResult(result);
    }

    @Override
    public void onPublishResult(int result, String userId) {
        // A new main-looper Handler per callback, so handlePublishResult reads sdkContext,
        // recorder and player on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> handlePublishResult(userId, result));
    }

    @Override
    public void onUnpublishResult(int result, String userId) {//取消推流
        new Handler(Looper.getMainLooper()).post(() -> handleUnpublishResult(userId, result));
    }

    @Override
    public void onSubscribeResult(int result, String userId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The null check runs inside the posted task, so it sees player as it is when the task
            // runs, not when the engine called back.
            if (avManager.player != null) {
                ((AbstractRtcPlayer) avManager.player).handleSubscribeResult(userId, result);
            }
        });
    }

    @Override
    public void onUnsubscribeResult(int result, String userId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (avManager.player != null) {
                ((AbstractRtcPlayer) avManager.player).handleUnsubscribeResult(userId, result);
            }
        });
    }

    @Override
    public void onDisconnected(int errCode) {//引擎与服务器断开
        long current = System.currentTimeMillis();
        // Example: notices at T, T+1500 and T+3000 with an earlier one long before T: T is
        // reported, T+1500 is suppressed, and T+3000 is also suppressed because the gap is
        // measured from T+1500.
        if (current - lastDisconnectTime > 2000L) {
            new Handler(Looper.getMainLooper()).post(() -> reportDisconnect());
        }
        // Updated even when the report is suppressed, so the two-second window slides with each
        // notice.
        lastDisconnectTime = current;
    }

    private void reportDisconnect() {
        // Nothing is reported while errorsMuted is set.
        if (!avManager.errorsMuted) {
            // Error -35 goes to the room error listener of sdkContext, with a message saying the
            // audio-video server connection was lost.
            StringLogUtils.notifyLiveRoomError(-35L, "音视频服务器连接已断开", avManager.sdkContext.getRoomErrorListener());
        }
    }

    @Override
    public void onPhoneStatus(boolean isOnCall) {
    }

    @Override
    public void onRemoteAudioAvailable(String uid, int streamIndex) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (avManager.player != null) {
                ((AbstractRtcPlayer) avManager.player).onRemoteAudioAvailable(uid, streamIndex);
            }
        });
    }

    @Override
    public void onRemoteVideoAvailable(String uid, int streamIndex) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (avManager.player != null) {
                ((AbstractRtcPlayer) avManager.player).onRemoteVideoAvailable(uid, streamIndex);
            }
        });
    }

    @Override
    public void onUserOffline_Agora(String uid, int reason) {

    }

    @Override
    public void onUserJoined_Agora(String uid) {

    }

    @Override
    public void onTokenExpired_Agora() {
    }

    @Override
    public void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode bjyStateCode, Object o) {
    }

    /**
     * Results for the current user's id go to the LPRTCRecorderImpl in recorder and any other user's to
     * the AbstractRtcPlayer in player. Each is dropped if its field is null, and every result is
     * dropped while sdkContext is null.
     */
    private void handlePublishResult(String userId, int result) {
        if (avManager.sdkContext == null) return;
        // A null userId never equals the current user's id, so it takes the player branch.
        if (avManager.sdkContext.getCurrentUser().getUserId().equals(userId)) {
            if (avManager.recorder != null) {
                ((LPRTCRecorderImpl) avManager.recorder).onPublishResult(result, userId);
            }
        } else {
            if (avManager.player != null) {
                ((AbstractRtcPlayer) avManager.player).onPublishResult(result, userId);
            }
        }
    }

    /**
     * Same routing and guards as handlePublishResult, but for unpublish results.
     */
    private void handleUnpublishResult(String userId, int result) {
        if (avManager.sdkContext == null) return;
        if (avManager.sdkContext.getCurrentUser().getUserId().equals(userId)) {
            if (avManager.recorder != null) {
                ((LPRTCRecorderImpl) avManager.recorder).onUnpublishResult(result, userId);
            }
        } else {
            if (avManager.player != null) {
                ((AbstractRtcPlayer) avManager.player).onUnPublishResult(result, userId);
            }
        }
    }

    /**
     * Null errors, and any error while errorsMuted is set, are ignored; only codes 50004, 20003 and 20004
     * are acted on.
     */
    private void handleOccurError(BJYRtcErrors bjyErrors) {//发生错误
        if (bjyErrors == null) return;
        if (avManager.errorsMuted) {
            return;
        }
        switch (bjyErrors.getErrCode()) {

            // Uses the same throttle as onDisconnected, so a disconnect callback and this error
            // within two seconds give one report.
            case 50004:
                long current = System.currentTimeMillis();
                if (current - lastDisconnectTime > 2000L) {
                    new Handler(Looper.getMainLooper()).post(() -> reportDisconnect());
                }
                lastDisconnectTime = current;
                break;


            // Both codes go to the recorder with the original error object; other codes fall
            // through the switch and are dropped.
            case 20003:
            case 20004:
                if (avManager.recorder != null) {
                    ((LPRTCRecorderImpl) avManager.recorder).onOccurError(bjyErrors);
                }
                break;
        }
    }

    @Override
    public void onOccurError(BJYRtcErrors bjyErrors) {
        // Posted, so errorsMuted and recorder are read on the main thread when the task runs.
        new Handler(Looper.getMainLooper()).post(() -> handleOccurError(bjyErrors));
    }

    @Override
    @Deprecated
    public void onStreamLost(double videoLostRate, double audioLostRate) {
    }

    /**
     * Forwarded on the calling thread with the recorder cast directly.
     */
    @Override
    public void onStreamInfo(HashMap<String, String> streamInfo) {
        ((LPRTCRecorderImpl) avManager.recorder).onStreamInfo(streamInfo);
    }

    @Override
    @Deprecated
    public void onRemoteStreamLost(String uid, double videoLostRate, double audioLostRate) {
    }

    @Override
    public void onRemoteStreamStats(String uid, RemoteStreamStats stats) {
        LPLogger.d("LPAVManagerImpl", StringLogUtils.newBuilderWithString("onStreamLost uid=").append(stats.uid)
                .append(", sessionType=").append(stats.sessType)
                .append(", vLost=").append(stats.receivedVideoLostRate)
                .append(", aLost=").append(stats.receivedAudioLossRate).toString());
        // Only camera-master stats reach the player, but stats of every session type go to streamStates.
        if (stats.sessType == BJYRtcCommon.BJYSessionType.BJY_SESSION_CAMERA_MASTER) {//主流数据
            if (avManager.player != null) {
                ((AbstractRtcPlayer) avManager.player).updateRemoteStreamStats(stats);
            }
        }

        // streamStates is checked on every call, independent of the session type.
        if (avManager.streamStates != null) {
            avManager.streamStates.putRemoteStreamState(stats);
        }
    }

    @Override
    public void onLocalStreamStats(LocalStreamStats stats) {//本地流状态
        LPLogger.d("LPAVManagerImpl", StringLogUtils.newBuilderWithString("onStreamLost sessionType=").append(stats.sessionType)
                .append(", vLost=").append(stats.videoPacketsLostRateSent)
                .append(", aLost=").append(stats.audioPacketsLostRateSent)
                .toString());
        // Only camera-master stats go to the recorder, while every session type goes to streamStates.
        if (stats.sessionType == BJYRtcCommon.BJYSessionType.BJY_SESSION_CAMERA_MASTER) {
            if (avManager.recorder != null) {
                ((LPRTCRecorderImpl) avManager.recorder).getLocalStreamStatsSubject().setParameter(stats);
            }
        }
        if (avManager.streamStates != null) {
            avManager.streamStates.putLocalStreamState(stats);
        }
    }

    @Override
    public void onNetworkQuality(String userId, int upLinkQuality, int downLinkQuality) {
        // Engine quality numbers map to levels: 5 or more is TERRIBLE, 4 BAD, 3 GOOD, and anything
        // below 3, including 0 or negatives, EXCELLENT; for example 4 gives BAD.
        LPConstants.MediaNetworkQuality upLevel = null;
        if (upLinkQuality >= 5) {
            upLevel = LPConstants.MediaNetworkQuality.TERRIBLE;
        } else if (upLinkQuality >= 4) {
            upLevel = LPConstants.MediaNetworkQuality.BAD;
        } else if (upLinkQuality >= 3) {
            upLevel = LPConstants.MediaNetworkQuality.GOOD;
        } else {
            upLevel = LPConstants.MediaNetworkQuality.EXCELLENT;
        }

        // Downlink uses the same thresholds as uplink; for example 2 gives EXCELLENT.
        LPConstants.MediaNetworkQuality downLevel = null;
        if (downLinkQuality >= 5) {
            downLevel = LPConstants.MediaNetworkQuality.TERRIBLE;
        } else if (downLinkQuality >= 4) {
            downLevel = LPConstants.MediaNetworkQuality.BAD;
        } else if (downLinkQuality >= 3) {
            downLevel = LPConstants.MediaNetworkQuality.GOOD;
        } else {
            downLevel = LPConstants.MediaNetworkQuality.EXCELLENT;
        }
    }

    @Override
    public void onAudioVolumeIndication(HashMap<String, String> result) {
        // Keys are user ids and values are decimal strings; a non-numeric value makes parseInt
        // throw and ends the loop for the remaining entries.
        for (String userId : result.keySet()) {
            int volume = Integer.parseInt(result.get(userId));
            LPConstants.VolumeLevel volumeLevel;
            // Levels: 0 or below is NONE, 1 to 85 LOW, 86 to 160 MIDDLE, 161 and up HIGH; for
            // example 120 gives MIDDLE and 161 gives HIGH.
            if (volume > 0) {
                if (volume > 160) {
                    volumeLevel = LPConstants.VolumeLevel.HIGH;
                } else if (volume > 85) {
                    volumeLevel = LPConstants.VolumeLevel.MIDDLE;
                } else {
                    volumeLevel = LPConstants.VolumeLevel.LOW;
                }
            } else {
                volumeLevel = LPConstants.VolumeLevel.NONE;
            }

            // The level for id "0" goes to the recorder only when it and its level subject are non-null.
            if (userId.equals("0")) {//本地用户
                if (avManager.recorder != null && ((LPRTCRecorderImpl) avManager.recorder).getVolumeLevelSubject() != null) {
                    ((LPRTCRecorderImpl) avManager.recorder).getVolumeLevelSubject().setParameter(volumeLevel);
                }
            } else {
                // Every id other than "0" is treated as a remote user and sent to the player with
                // its level.
                if (avManager.player != null) {
                    ((AbstractRtcPlayer) avManager.player).updateVolumeLevel(userId, volumeLevel);
                }
            }
        }
    }
}
