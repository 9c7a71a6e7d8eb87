package whiteboard.laser;

import com.baijiayun.livecore.context.LPConstants;

/**
 * Holds two ordinal-to-case tables: nine shape types numbered 1 to 9 and three edit modes numbered
 * 1 to 3. Entries not listed stay 0.
 */
public class ShapeAndEditModeSwitchMap {
    public static final int[] $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType = new int[LPConstants.ShapeType.values().length];
    /**
     * Left unassigned here and assigned exactly once in the static block, after the shape table
     * has been filled.
     */
    public static final int[] $SwitchMap$com$baijiayun$livecore$context$LPConstants$PPTEditMode;

    static {
        // One try per constant, so a missing constant leaves only that slot at 0 and the rest of
        // the table is still built.
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.StraightLine.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Arrow.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.DoubleArrow.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Rect.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.RectSolid.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Oval.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.OvalSolid.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Triangle.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.TriangleSolid.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Sized from PPTEditMode.values() so every mode ordinal has a slot before the entries are
        // written.
        $SwitchMap$com$baijiayun$livecore$context$LPConstants$PPTEditMode = new int[LPConstants.PPTEditMode.values().length];
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$PPTEditMode[LPConstants.PPTEditMode.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$PPTEditMode[LPConstants.PPTEditMode.SelectMode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$PPTEditMode[LPConstants.PPTEditMode.ShapeMode.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
