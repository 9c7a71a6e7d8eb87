/*
 * When a video view changes size, resizes the RTC display window of the stream bound to that view
 * so that it fills the view.
 */
package app.liveplayer.internal;

import android.view.View;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.ixtavan.baijiashilian.liveplayer.LivePlayerVideoView;

public class VideoViewSizeListener implements LivePlayerVideoView.VideoViewRenderListener {
    public final LivePlayer player;

    public VideoViewSizeListener(LivePlayer livePlayer) {
        player = livePlayer;
    }

    @Override
    public void onViewSizeChanged(View view, int width, int height) {
        if(LivePlayer.rtcPlayer != null) {
            // A result of -1 means no stream plays in this view, so the change is ignored.
            int playStreamId = player.getStreamIDByView(view);
            if(playStreamId != -1) {
                // The window always starts at 0,0 and takes the view's new full size.
                LivePlayer.rtcPlayer.playSetVideoDisplayWindow(playStreamId, view, 0, 0,
                        width, height);
            }
        }
    }
}
