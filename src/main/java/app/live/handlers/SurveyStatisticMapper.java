/*
 * Unwraps each LPResRoomSurveyStatisticWrapModel and emits its statisticModel field as R instead
 * of the wrapper.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomSurveyStatisticWrapModel;
import com.baijiayun.livecore.viewmodels.impl.LPSurveyViewModel;

import io.reactivex.functions.Function;

public class SurveyStatisticMapper<T, R> implements Function<T, R> {
    public SurveyStatisticMapper(LPSurveyViewModel surveyViewModel) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public R apply(T t) {
        // Items of any other type fail here with ClassCastException.
        return (R) ((LPResRoomSurveyStatisticWrapModel) t).statisticModel;
    }
}
