/*
 * Watches one pulled stream's media player. On prepare it logs the video size and tells the
 * adapter's observer that the stream's remote video is available. On any error it schedules a
 * restart of that stream on the main thread after one second.
 */
package rtc.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.util.helper.StringLogUtils;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;
import com.baijiayun.bjyrtcengine.iPlayer.bjyMediaPlayer;
import com.baijiayun.bjyrtcengine.iPlayer.bjyMediaPlayerObserver;

public class MediaPlayerObserver implements bjyMediaPlayerObserver {

    public final BJYRtcAdapter adapter;
    public final bjyMediaPlayer player;
    public final String streamId;

    public MediaPlayerObserver(BJYRtcAdapter adapter, bjyMediaPlayer player, String streamId) {
        this.adapter = adapter;
        this.player = player;
        this.streamId = streamId;
    }

    @Override
    public void onError(int what, int extra) {
        // pull stream error, auto retry
        Handler handler = new Handler(Looper.getMainLooper());
        // The error codes are ignored, and each error schedules its own restart, so repeated
        // errors queue repeated restarts.
        handler.postDelayed(new StreamRestartTask(this), 1000);
    }

    @Override
    public void onPrepared() {
        Log.i("bjyrtc-BJYRtcAdapter", StringLogUtils.newBuilderWithString("~ bjy media player prepared ~ video size: ")
                .append(player.getVideoWidth()).append("x").append(player.getVideoHeight()).toString());
        if (adapter.mRtcEventObserver != null)
            adapter.mRtcEventObserver.onRemoteVideoAvailable(streamId, 0);
    }
}
