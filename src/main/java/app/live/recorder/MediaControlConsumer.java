/*
 * Forwards each room media-control model received from an RxJava stream into the recorder's
 * mediaControlSubject, so that subject's subscribers see it.
 */
package app.live.recorder;

import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.wrapper.impl.LPRecorderImpl;

import io.reactivex.functions.Consumer;

public class MediaControlConsumer implements Consumer {

    /**
     * The recorder whose subject receives every accepted model.
     */
    public final LPRecorderImpl recorder;

    public MediaControlConsumer(LPRecorderImpl lpRecorderImpl) {
        this.recorder = lpRecorderImpl;
    }

    /**
     * Forwards every model unchanged to recorder.mediaControlSubject; other types fail the cast.
     */
    @Override
    public void accept(Object o) {
        recorder.mediaControlSubject.onNext((LPResRoomMediaControlModel) o);
    }
}
