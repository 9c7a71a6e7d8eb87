/*
 * Casts each item to LPResRoomSurveyReceiveModel and returns that same object as R; the
 * constructor stores nothing.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomSurveyReceiveModel;
import com.baijiayun.livecore.viewmodels.impl.LPSurveyViewModel;

import io.reactivex.functions.Function;

public class SurveyReceiveMapper<T, R> implements Function<T, R> {

    public SurveyReceiveMapper(LPSurveyViewModel surveyViewModel) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public R apply(T t) {
        return (R) (LPResRoomSurveyReceiveModel) t;
    }
}
