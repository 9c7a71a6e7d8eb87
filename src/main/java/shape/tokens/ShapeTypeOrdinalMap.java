/*
 * Switch lookup table mapping seven LPConstants.ShapeType constants, by ordinal, to case numbers
 * 1–7, with every other constant reading 0. Rect is 1 and Doodle is 2 here, the reverse of
 * ExtendedShapeTypeOrdinalMap, so the two tables are not interchangeable.
 */
package shape.tokens;

import com.baijiayun.livecore.context.LPConstants;

public class ShapeTypeOrdinalMap {
    public static final int[] caseByOrdinal = new int[LPConstants.ShapeType.values().length];

    static {
        // A constant missing at runtime raises NoSuchFieldError; catching it leaves that entry at
        // 0 instead of failing class initialization.
        try {
            caseByOrdinal[LPConstants.ShapeType.Rect.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Doodle.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Arrow.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Text.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Point.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Oval.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Bitmap.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
