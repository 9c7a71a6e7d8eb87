/*
 * Singleton mapper that unwraps a document-add event into its doc field. The cast throws
 * ClassCastException for any input of another type.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;

import io.reactivex.functions.Function;

public final class DocAddModelToDocFunction
        implements Function {
    @Override
    public final Object apply(Object object) {
        LPResRoomDocAddModel addModel = (LPResRoomDocAddModel) object;
        return addModel.doc;
    }

    private DocAddModelToDocFunction() {
    }

    public static final DocAddModelToDocFunction INSTANCE = new DocAddModelToDocFunction();
}
