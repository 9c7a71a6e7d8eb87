// Stand-in for PLDroidPlayer's PLMediaPlayer (com.pili.pldroid.player): prepares, reports size, buffering, position and completion over a fixed length; decodes and shows nothing.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;

public class PLMediaPlayer {
    /** The length every source is taken to have. */
    public static final long DURATION = 60_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLOnBufferingUpdateListener bufferingListener;
    private PLOnCompletionListener completionListener;
    private PLOnPreparedListener preparedListener;
    private PLOnVideoSizeChangedListener sizeListener;
    private String source;
    private long startedAt = -1;
    private final Runnable complete = () -> {
        startedAt = -1;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    };

    public PLMediaPlayer(Context context, Object options) {
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    /**
     * Ignores the holder and shows nothing, while the library's player draws decoded video on it.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no source");
        }
        source = path;
    }

    public void prepareAsync() {
        if (source == null) {
            throw new IllegalStateException("no source");
        }
        handler.post(() -> {
            if (sizeListener != null) {
                // Fixed 640x360 for every source, where the library reports the stream's own size.
                sizeListener.onVideoSizeChanged(640, 360);
            }
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(100);
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(0);
            }
        });
    }

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(complete, DURATION);
        }
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public long getDuration() {
        // Fixed for every source, where the library returns the prepared media's length.
        return DURATION;
    }

    public long getCurrentPosition() {
        return startedAt < 0 ? 0 : Math.min(DURATION, SystemClock.uptimeMillis() - startedAt);
    }
}
