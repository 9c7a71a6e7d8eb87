/*
 * Gson TypeToken for ArrayList<LPShapeModel.ShapePoint>, preserving the generic element type at
 * runtime.
 */
package shape.tokens;

import com.baijiayun.livecore.models.LPShapeModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ShapePointListTypeToken extends TypeToken<ArrayList<LPShapeModel.ShapePoint>> {
}
