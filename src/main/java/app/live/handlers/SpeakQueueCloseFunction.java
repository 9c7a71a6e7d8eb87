/*
 * Singleton mapper that passes each media-control event to LPSpeakQueueViewModel.handleSpeakClose
 * and then returns the same object, so downstream operators receive the event unchanged after the
 * close handling.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.viewmodels.impl.LPSpeakQueueViewModel;

import io.reactivex.functions.Function;

public final class SpeakQueueCloseFunction
        implements Function {
    private SpeakQueueCloseFunction() {
    }

    public static final SpeakQueueCloseFunction INSTANCE = new SpeakQueueCloseFunction();

    @Override
    public final Object apply(Object object) {
        LPResRoomMediaControlModel control = (LPResRoomMediaControlModel) object;
        LPSpeakQueueViewModel.handleSpeakClose(control);
        return control;
    }
}
