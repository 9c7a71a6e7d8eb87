/*
 * Switch lookup table for LPConstants.ShapeType: thirteen listed constants map by ordinal to case
 * numbers 1–13, starting with Doodle at 1 and Rect at 2.
 */
package shape.tokens;

import com.baijiayun.livecore.context.LPConstants;

public class ExtendedShapeTypeOrdinalMap {
    /**
     * Sized to the enum's constant count so every ordinal is a valid index; constants not assigned
     * below stay 0, which matches none of the listed case numbers.
     */
    public static final int[] caseByOrdinal = new int[LPConstants.ShapeType.values().length];

    static {
        // Each entry sits in its own try so that a constant absent from ShapeType at runtime
        // raises NoSuchFieldError for that line only, and the other entries still load.
        try {
            caseByOrdinal[LPConstants.ShapeType.Doodle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Rect.ordinal()] = 2;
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
            caseByOrdinal[LPConstants.ShapeType.RectSolid.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.OvalSolid.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Oval.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Triangle.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.DoubleArrow.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.TriangleSolid.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.StraightLine.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.ShapeType.Bitmap.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
