// Stand-in for the live-class SDK's constants: the enums and the static PPT size that its pieces use.
package com.baijiayun.livecore.context;

public class LPConstants {
    /** Edge, in pixels, of the square a static PPT page is scaled to fit. */
    public static int STATIC_PPT_SIZE = 2048;

    public enum LPLinkType {UDP, TCP}

    public enum LPMediaType {Audio}

    public enum VolumeLevel {HIGH, MIDDLE, LOW, NONE}

    public enum LPUserType {Teacher, Student, Visitor, Assistant}

    public enum MediaNetworkQuality {TERRIBLE, BAD, GOOD, EXCELLENT}

    public enum PPTEditMode {Normal, SelectMode, ShapeMode}

    public enum ShapeType {Doodle, Rect, Arrow, Text, Point, RectSolid, OvalSolid, Oval, Triangle, DoubleArrow, TriangleSolid, StraightLine, Bitmap}

    public enum LPAspectRatio {}

    public enum VideoDefinition {}

    public enum LPPPTShowWay {}
}
