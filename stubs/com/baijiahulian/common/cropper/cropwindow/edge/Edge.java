// Stands in for the image cropper's crop-window Edge (com.baijiahulian.common.cropper): the four shared edges of the crop rectangle.
package com.baijiahulian.common.cropper.cropwindow.edge;

import android.graphics.Rect;

public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    private boolean horizontal() {
        return this == LEFT || this == RIGHT;
    }

    private float border(Rect rect) {
        switch (this) {
            case LEFT: return rect.left;
            case TOP: return rect.top;
            case RIGHT: return rect.right;
            default: return rect.bottom;
        }
    }

    /** Distance from the border into the image: negative once the edge is outside it. */
    private float inset(float value, Rect rect) {
        return this == LEFT || this == TOP ? value - border(rect) : border(rect) - value;
    }

    /** Moves this edge to the touch point, onto the border when that is within snapMargin or beyond. */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snapMargin, float aspectRatio) {
        // Here aspectRatio goes unused and nothing stops the edge from passing its opposite edge,
        // while the library's Edge also keeps a minimum crop size, with that ratio taken into
        // account.
        float value = horizontal() ? x : y;
        coordinate = inset(value, imageRect) < snapMargin ? border(imageRect) : value;
    }

    /** Places this edge so that the rectangle has the given width / height ratio. */
    public void adjustCoordinate(float aspectRatio) {
        coordinate = fitted(aspectRatio, LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate);
    }

    private float fitted(float ratio, float left, float top, float right, float bottom) {
        switch (this) {
            case LEFT: return right - (bottom - top) * ratio;
            case RIGHT: return left + (bottom - top) * ratio;
            case TOP: return bottom - (right - left) / ratio;
            default: return top + (right - left) / ratio;
        }
    }

    public boolean isOutsideMargin(Rect rect, float margin) {
        return inset(coordinate, rect) < margin;
    }

    /** Puts this edge on the image border and answers how far it moved. */
    public float snapToRect(Rect imageRect) {
        float old = coordinate;
        coordinate = border(imageRect);
        return coordinate - old;
    }

    /**
     * Whether snapping edge to the image, moving its opposite edge back by the same distance and
     * refitting this edge to the ratio would leave the image.
     */
    public boolean isNewRectangleOutOfBounds(Edge edge, Rect imageRect, float aspectRatio) {
        float[] c = {LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate};
        float offset = edge.border(imageRect) - c[edge.ordinal()];
        c[edge.ordinal()] += offset;
        c[(edge.ordinal() + 2) % 4] -= offset;
        c[ordinal()] = fitted(aspectRatio, c[0], c[1], c[2], c[3]);
        return c[0] < imageRect.left || c[1] < imageRect.top || c[2] > imageRect.right || c[3] > imageRect.bottom;
    }
}
