/*
 * Logs every video size change the player reports under the VideoPlayerCtrl tag, with the two
 * values as given; it changes no state.
 */
package app.pay;

import app.core.Logger;
import app.util.helper.StringLogUtils;

import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class VideoSizeListener implements PLOnVideoSizeChangedListener {
    public VideoSizeListener(VideoPlayer videoPlayerCtrl) {

    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {
        Logger.debug("VideoPlayerCtrl", StringLogUtils.joinMixedFive("onVideoSizeChanged() called with: i = [", i, "], i1 = [", i1, "]"));
    }
}
