package app.live.recorder;

import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.viewmodels.debug.DebugSwitchEvent;
import com.baijiayun.livecore.wrapper.impl.LPRecorderImpl;

import io.reactivex.functions.Consumer;

public class RecorderDebugConsumer implements Consumer {

    public final LPRecorderImpl recorder;

    public RecorderDebugConsumer(LPRecorderImpl lpRecorderImpl) {
        this.recorder = lpRecorderImpl;
    }

    @Override
    public void accept(Object o) {
    			DebugSwitchEvent event = (DebugSwitchEvent) o;
    			LPLogger.d(recorder.TAG, "mDebugPublishSubject : accept");
    			// linkSwitchEvent is stored on every link switch, but the stream is rebuilt only while
    			// publishing.
    			if (event.type == DebugSwitchEvent.Type.TYPE_DEBUG_LINK_SWITCH) {
    				 recorder.linkSwitchEvent = event;
    				if (recorder.isPublishing()) {
    					// Attach state is read from livePlayer before teardown so the same tracks come
    					// back after publish().
    					boolean audioAttached = recorder.livePlayer.isAudioAttached();
    					boolean videoAttached = recorder.livePlayer.isVideoAttached();
    					LPRecorderImpl.stopPublish(recorder);
    					recorder.publishAddress = null;
    					recorder.publish();
    					if (audioAttached) {
    						recorder.attachAudio();
    						// muteAudio is applied again after attaching audio whenever audioMuted is set.
    						if (recorder.audioMuted) {
    							recorder.livePlayer.muteAudio();
    						}
    					}
    
    					if (videoAttached) {
    						recorder.attachVideo();
    					}
    				}
    			} else if (event.type == DebugSwitchEvent.Type.TYPE_DEBUG_AV_SWITCH) {
    				// The same guarded toggles as in RtcDebugConsumer, acting only when the state
    				// would change.
    				if (event.videoOn) {
    					if (!recorder.isVideoAttached()) {
    						recorder.videoAttachRequest.setParameter(true);
                        }
                    } else {
    					if (recorder.isVideoAttached()) {
    						recorder.videoAttachRequest.setParameter(false);
                        }
                    }
                    if (event.audioOn) {
    					if (!recorder.isAudioAttached()) {
    						recorder.attachAudio();
                        }
                    } else {
    					if (recorder.isAudioAttached()) {
    						recorder.detachAudio();
                        }
                    }
                } else if (event.type == DebugSwitchEvent.Type.TYPE_DEBUG_SWITCH_UPLINK) {
    				// Changes only the link type and does not republish.
    				recorder.setLinkType(event.linkType);
                }
            }
}
