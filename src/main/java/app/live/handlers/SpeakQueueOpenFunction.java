/*
 * Singleton mapper that passes each media-control event to LPSpeakQueueViewModel.handleSpeakOpen
 * and then returns the same object, so downstream operators receive the event unchanged after the
 * open handling.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.viewmodels.impl.LPSpeakQueueViewModel;

import io.reactivex.functions.Function;

public final class SpeakQueueOpenFunction
        implements Function {
    private SpeakQueueOpenFunction() {
    }

    public static final SpeakQueueOpenFunction INSTANCE = new SpeakQueueOpenFunction();

    @Override
    public final Object apply(Object object) {
        LPResRoomMediaControlModel control = (LPResRoomMediaControlModel) object;
        LPSpeakQueueViewModel.handleSpeakOpen(control);
        return control;
    }
}
