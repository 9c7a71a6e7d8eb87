/*
 * Generic Rx Function that hands each item back as R after a cast to LPResRoomMediaControlModel;
 * the view model argument is not kept.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.viewmodels.impl.LPSpeakQueueViewModel;

import io.reactivex.functions.Function;

public class SpeakQueueMediaControlMapper<T, R> implements Function<T, R> {

    public SpeakQueueMediaControlMapper(LPSpeakQueueViewModel speakQueueViewModel) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public R apply(T t) {
        // An item that is not an LPResRoomMediaControlModel throws ClassCastException here.
        return (R) (LPResRoomMediaControlModel) t;
    }

}
