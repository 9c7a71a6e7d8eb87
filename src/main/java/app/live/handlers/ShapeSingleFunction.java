/*
 * Singleton mapper that returns each input unchanged after casting it to
 * LPResRoomShapeSingleModel, so other input types fail the cast.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeSingleModel;

import io.reactivex.functions.Function;

public final class ShapeSingleFunction
        implements Function {
    @Override
    public final Object apply(Object object) {
        return (LPResRoomShapeSingleModel) object;
    }

    private ShapeSingleFunction() {
    }

    public static final ShapeSingleFunction INSTANCE = new ShapeSingleFunction();
}
