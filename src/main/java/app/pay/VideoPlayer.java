/*
 * Wraps a PLMediaPlayer that plays one source at a time and forwards its events to a single
 * PlayerListener. play sets the data source and prepares asynchronously. When preparation
 * finishes, playback starts by itself before the listener hears onPrepared. Both the Android
 * MediaPlayer and the PL listener interfaces are implemented and forward events the same way; with
 * a null listener, events are dropped.
 */
package app.pay;

import android.media.MediaPlayer;

import app.core.Logger;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.mimedex.jiazhongxiao.App;

import java.io.IOException;
import java.util.HashMap;

public class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        PLOnBufferingUpdateListener, PLOnCompletionListener, PLOnPreparedListener {

    public PLMediaPlayer mediaPlayer;
    public PlayerListener listener;


    public VideoPlayer(App app) {
        // the options map is built but the player is created without options
        HashMap<String, Integer> options = new HashMap<>();
        options.put("mediacodec", 2);
        // The player is built on the App context, so it is not tied to any one screen.
        mediaPlayer = new PLMediaPlayer(app, null);

        mediaPlayer.setWakeMode(app, 1);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        // Size changes go only to VideoSizeListener, which logs them.
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
    }

    /**
     * An IOException from setDataSource is logged and swallowed: the listener is not told and no
     * prepare is started.
     */
    public void play(String path) {
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debug("VideoPlayerCtrl", "prepare fail" + e.getMessage());
        }
    }

    @Override
    public void onBufferingUpdate(int progress) {

        if (listener != null) {
            listener.onProgress(progress);
        }

    }

    @Override
    public void onCompletion() {
        if (listener != null) {
            listener.onCompletion();

        }
    }

    @Override
    public void onPrepared(int preparedTime) {
        // Playback starts here, so callers never call start themselves; onPrepared tells the
        // listener that playback has already begun.
        mediaPlayer.start();
        if (listener != null) {
            listener.onPrepared();
        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        if (listener != null) {
            listener.onProgress(percent);
        }

    }


    @Override
    public void onCompletion(MediaPlayer mp) {

        if (listener != null) {
            listener.onCompletion();

        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
        if (listener != null) {
            listener.onPrepared();
        }

    }

    /**
     * 是否正在播放视频
     */
    public boolean isPlaying() {
        // Reads the state straight from the player; nothing is cached in this class.
        return mediaPlayer.isPlaying();
    }

    public interface PlayerListener {
        void onProgress(int progress);

        void onCompletion();

        void onPrepared();
    }

}
