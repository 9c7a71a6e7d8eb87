// Stand-in for the live-class SDK's whiteboard shape model.
package com.baijiayun.livecore.models;

public class LPShapeModel {
    public String id;

    public static class ShapePoint {
        public float x;
        public float y;
    }
}
