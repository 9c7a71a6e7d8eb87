/*
 * Holds two switch lookup tables. caseByShapeType numbers nine line, arrow, rectangle, oval and
 * triangle shape types 1–9, and caseByEditMode numbers the Normal, SelectMode and ShapeMode edit
 * modes 1–3. Any constant not listed reads 0.
 */
package whiteboard.laser;

import com.baijiayun.livecore.context.LPConstants;

public class ShapeAndEditModeSwitchMap {
    public static final int[] caseByShapeType = new int[LPConstants.ShapeType.values().length];
    /**
     * Assigned inside the static block after caseByShapeType is filled; because it is final, it
     * must be set exactly once there.
     */
    public static final int[] caseByEditMode;

    static {
        // Per-entry try blocks stop a constant that is missing at runtime from aborting the rest
        // of the table.
        try {
            caseByShapeType[LPConstants.ShapeType.StraightLine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByShapeType[LPConstants.ShapeType.Arrow.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByShapeType[LPConstants.ShapeType.DoubleArrow.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseByShapeType[LPConstants.ShapeType.Rect.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseByShapeType[LPConstants.ShapeType.RectSolid.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseByShapeType[LPConstants.ShapeType.Oval.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseByShapeType[LPConstants.ShapeType.OvalSolid.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            caseByShapeType[LPConstants.ShapeType.Triangle.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            caseByShapeType[LPConstants.ShapeType.TriangleSolid.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Sized from PPTEditMode rather than ShapeType, so its indices are edit-mode ordinals.
        caseByEditMode = new int[LPConstants.PPTEditMode.values().length];
        try {
            caseByEditMode[LPConstants.PPTEditMode.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEditMode[LPConstants.PPTEditMode.SelectMode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByEditMode[LPConstants.PPTEditMode.ShapeMode.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
