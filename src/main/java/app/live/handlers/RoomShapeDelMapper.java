/*
 * Stateless singleton Rx Function that returns each shape-deletion model as it is; the private
 * constructor leaves INSTANCE as the only instance.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeDelModel;

import io.reactivex.functions.Function;

public final class RoomShapeDelMapper implements Function<LPResRoomShapeDelModel, LPResRoomShapeDelModel> {
   public static final RoomShapeDelMapper INSTANCE = new RoomShapeDelMapper();

   private RoomShapeDelMapper() {
   }

   @Override
   public final LPResRoomShapeDelModel apply(LPResRoomShapeDelModel it) {
      return it;
   }
}
