package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.ixtavan.baijiashilian.liveplayer.WebRtcAudioRecord;

public class AudioRecordListener implements WebRtcAudioRecord.AudioDataLisenter {

    public final LivePlayer player;

    public AudioRecordListener(LivePlayer livePlayer) {
        player = livePlayer;
    }

    @Override
    public void onAudioDataError(boolean hasError) {
        // Without a listener nothing is reported. True maps to a failure with argument false, and
        // false maps to success.
        if(player.livePlayerListener != null) {
            if (hasError)
                player.livePlayerListener.onOpenAudioRecordFailed(false);
            else
                player.livePlayerListener.onOpenAudioRecordSuccess();
        }
    }
}
