/*
 * Restarts an active publish whenever an event arrives, re-publishing over TCP or UDP for the
 * current room. The event value itself is never read, and events arriving while not publishing do
 * nothing.
 */
package app.live.recorder;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.wrapper.impl.LPRecorderImpl;

import io.reactivex.functions.Consumer;

public class RecorderPublishConsumer implements Consumer {

    public final LPRecorderImpl recorder;

    public RecorderPublishConsumer(LPRecorderImpl lpRecorderImpl) {
        this.recorder = lpRecorderImpl;
    }

    @Override
    public void accept(Object o) {
        if (recorder.isPublishing()) {
            // Attach state is read before stopPublish so that the state to restore is captured
            // before teardown.
            boolean videoAttached = recorder.isVideoAttached();
            boolean audioAttached = recorder.isAudioAttached();
            LPRecorderImpl.stopPublish(recorder);
            // TCP links are pushed over TCP and every other link type over UDP.
            if (recorder.getLinkType() == LPConstants.LPLinkType.TCP) {
                LPRecorderImpl.publishOverTcp(recorder, String.valueOf(recorder.roomInfo.roomId), recorder.mZ, recorder.mY);
            } else {
                LPRecorderImpl.publishOverUdp(recorder, String.valueOf(recorder.roomInfo.roomId), recorder.mZ, recorder.mY);
            }
            // Only the tracks that were attached before the restart are attached again, on
            // livePlayer.
            if (audioAttached) {
                recorder.livePlayer.attachAudio();
            }
            if (videoAttached) {
                recorder.livePlayer.attachVideo();
            }
            // Publishing is marked true only after the new publish and re-attachment are done.
            LPRecorderImpl.setPublishing(recorder, true);
        }
    }
}
