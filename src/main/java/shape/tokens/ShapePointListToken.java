/*
 * Captures ArrayList<LPShapeModel.ShapePoint> as a Gson TypeToken, keeping the element type at
 * runtime.
 */
package shape.tokens;

import com.baijiayun.livecore.models.LPShapeModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ShapePointListToken extends TypeToken<ArrayList<LPShapeModel.ShapePoint>> {
}
