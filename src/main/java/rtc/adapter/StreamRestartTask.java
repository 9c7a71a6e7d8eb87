/*
 * Closes and pulls again one failed stream, as the log line says, by calling the adapter with true
 * and then false for the observer's stream id.
 */
package rtc.adapter;

import android.util.Log;

public class StreamRestartTask implements Runnable {
    public final MediaPlayerObserver holder;

    public StreamRestartTask(MediaPlayerObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Log.w("bjyrtc-BJYRtcAdapter", "pull stream error, auto close and pull again");
        holder.adapter.stopOrRestartAvStream(true, holder.streamId);
        holder.adapter.stopOrRestartAvStream(false, holder.streamId);
    }
}
