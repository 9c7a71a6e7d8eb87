package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.viewmodels.impl.LPSpeakQueueViewModel;

import io.reactivex.functions.Function;

/**
 * Passes the model through unchanged after calling LPSpeakQueueViewModel.handleMediaControl on it. The call happens
 * for every emission and runs before the model is returned.
 */
public final class SpeakQueueMediaControlFunction implements Function<LPResRoomMediaControlModel, LPResRoomMediaControlModel> {
   public static final SpeakQueueMediaControlFunction INSTANCE = new SpeakQueueMediaControlFunction();

   @Override
   public final LPResRoomMediaControlModel apply(LPResRoomMediaControlModel model) {
      LPSpeakQueueViewModel.handleMediaControl(model);
      return model;
   }

   private SpeakQueueMediaControlFunction() {
   }
}
