/*
 * Rx mapping function built from a JsonModelSource; apply casts each item to LPJsonModel, so any
 * other item type fails with ClassCastException.
 */
package app.events;

import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.livecore.network.JsonModelSource;

import io.reactivex.functions.Function;

public class ModelMapper
implements Function {

    public ModelMapper(JsonModelSource source) {
    }

    @Override
    public Object apply(Object o) {
        LPJsonModel model = (LPJsonModel) o;
        return null;
    }
}
