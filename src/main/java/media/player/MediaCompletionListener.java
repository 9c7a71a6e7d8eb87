/*
 * Releases the manager's media player when playback completes, clears the manager's reference to
 * it, then notifies the manager's listener if one is set.
 */
package media.player;

import android.media.MediaPlayer;

import com.baijiahulian.common.tools.media.MediaPlayManager;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayManager manager;

    public MediaCompletionListener(MediaPlayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        manager.mMediaPlayer.release();
        // The field is cleared so later code does not reuse the released player.
        manager.mMediaPlayer = null;
        if (manager.mListener != null)
            manager.mListener.onComplete(mp);
    }
}
