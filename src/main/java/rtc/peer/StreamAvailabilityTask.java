/*
 * Runs when a subscriber's remote stream comes up. It notifies the subscriber's observer if any
 * track is live and, if requested, attaches a file renderer to save video. When the live player
 * asks for auto-mute, it schedules an audio mute on the main thread. It then starts stats
 * collection on the player's executor. The follow-up tasks take this task as their parent and
 * reach the subscriber through owner.
 */
package rtc.peer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.util.helper.StringLogUtils;

import com.baijiayun.bjyrtcsdk.Peer.Subscriber;

import org.webrtc.MediaStreamTrack;

public class StreamAvailabilityTask implements Runnable {

    public final Subscriber.SubscriberPcObserver owner;

    public StreamAvailabilityTask(Subscriber.SubscriberPcObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.subscriber.mObserver != null) {

            // A track counts as live only when it is present and in the LIVE state. If neither
            // track is live, onStreamAvailable is skipped but the later steps still run.
            boolean isVideoTrackLive = owner.subscriber.mStream.getVideoTrack() != null
                    && owner.subscriber.mStream.getVideoTrack().state() == MediaStreamTrack.State.LIVE;

            boolean isAudioTrackLive = owner.subscriber.mStream.getAudioTrack() != null
                    && owner.subscriber.mStream.getAudioTrack().state() == MediaStreamTrack.State.LIVE;

            if (isVideoTrackLive || isAudioTrackLive) {
                owner.subscriber.mObserver.onStreamAvailable(owner.subscriber.subscriberUserId, owner.subscriber.mStream);
            }

            // The file renderer is added only when saving is enabled and a video track exists, and
            // only while an observer is set.
            if (owner.subscriber.mSaveVideoStream && owner.subscriber.mStream.getVideoTrack() != null) {
                Log.v("bjyrtc-BJYRtcSubscriber", StringLogUtils.newBuilderWithString("------ add video file renderer to remote stream, save to:")
                        .append(owner.subscriber.mSavedVideoFilePath)
                        .toString());
                owner.subscriber.mStream.getVideoTrack().addSink(owner.subscriber.mVideoFileRenderer);
            }
        }

        if (owner.subscriber.mLivePlayer.isAutoMuteRemoteStreamAudio()) {
            Log.v("bjyrtc-BJYRtcSubscriber", "### Phone call in state, or mute all audio state, mute remote stream audio automatically.");

            // The handler is bound to the main looper, so the mute runs on the main thread about
            // 50 ms later rather than inline.
            final Handler autoMuteRemoteStreamHandler = new Handler(Looper.getMainLooper());

            autoMuteRemoteStreamHandler.postDelayed(new MuteRemoteAudioTask(this), 50L);
        }

        if (owner.subscriber.mStream != null) {
            // Stats setup is handed to the player's executor, where CreateStatsTask builds and
            // starts the collector.
            owner.subscriber.mLivePlayer.getExecutor().execute(new CreateStatsTask(this));
        }
    }
}
