// Stand-in for a common-tools media manager: its player and the listener told when playing ends.
package com.baijiahulian.common.tools.media;

import android.media.MediaPlayer;

public class MediaPlayManager {
    public MediaPlayer mMediaPlayer;
    public OnCompleteListener mListener;

    public interface OnCompleteListener {
        void onComplete(MediaPlayer mp);
    }
}
