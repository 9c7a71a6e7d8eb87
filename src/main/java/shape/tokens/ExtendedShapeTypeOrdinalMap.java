package shape.tokens;

import com.baijiayun.livecore.context.LPConstants;

/**
 * Same scheme as ShapeTypeOrdinalMap but with thirteen types and a different numbering. Rect is 1
 * there and 2 here, so numbers from the two maps must not be mixed.
 */
public class ExtendedShapeTypeOrdinalMap {
    /**
     * Sized from values().length so every ordinal has a slot. Types not listed, such as any added
     * later, stay 0 and match no case.
     */
    public static final int[] $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType = new int[LPConstants.ShapeType.values().length];

    static {
        // Each try guards one constant, so one that is absent at runtime leaves its slot at 0
        // without aborting the other entries.
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Doodle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Rect.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Arrow.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Text.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Point.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.RectSolid.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.OvalSolid.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Oval.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Triangle.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.DoubleArrow.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.TriangleSolid.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.StraightLine.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$ShapeType[LPConstants.ShapeType.Bitmap.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
