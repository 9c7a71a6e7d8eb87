/*
 * Identity mapper for previous-survey models: a stateless singleton whose apply returns its input
 * unchanged, letting it sit in an Rx map step without altering the stream.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomPreviousSurveyModel;

import io.reactivex.functions.Function;

public final class PreviousSurveyMapper implements Function<LPResRoomPreviousSurveyModel, LPResRoomPreviousSurveyModel> {
   public static final PreviousSurveyMapper INSTANCE = new PreviousSurveyMapper();

   private PreviousSurveyMapper() {
   }

   @Override
   public final LPResRoomPreviousSurveyModel apply(LPResRoomPreviousSurveyModel it) {
      return it;
   }
}
