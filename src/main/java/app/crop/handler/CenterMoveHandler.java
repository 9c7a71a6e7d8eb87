package app.crop.handler;

import android.graphics.Rect;

import com.baijiahulian.common.cropper.cropwindow.edge.Edge;

/**
 * Drags the whole crop window and keeps its width and height. It holds no edges, so both are null.
 */
public class CenterMoveHandler extends EdgeHandler {

    public CenterMoveHandler() {
        super(null, null);
    }

    /**
     * Recentres the rectangle on the touch point, then pushes it back inside the image on each
     * axis.
     */
    @Override public void moveBy(float x, float y, float targetAspectRatio, Rect imageRect, float snapMargin) {

        // Get points identifying the rectangle before the move.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Example: with left 100 and right 300, the centre is 200. A touch at x = 250 gives an
        // offset of 50, so the edges move to 150 and 350.
        float currentCenterX = (left + right) / 2;
        float currentCenterY = (top + bottom) / 2;

        float offsetX = x - currentCenterX;
        float offsetY = y - currentCenterY;

        // Offset the edges.
        Edge.LEFT.offset(offsetX);
        Edge.TOP.offset(offsetY);
        Edge.RIGHT.offset(offsetX);
        Edge.BOTTOM.offset(offsetY);

        // If the move puts us over the threshold of any bound of
        // the BitmapRect, adjust the rectange back into the BitmapRect.

        // Adjust horizontally...
        if (Edge.LEFT.isOutsideMargin(imageRect, snapMargin)) {
            // Only one side per axis is snapped. The returned offset is applied to the opposite
            // edge, so the width does not change.
            float offset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(offset);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect, snapMargin)) {
            float offset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(offset);
        }

        // ...and vertically.
        if (Edge.TOP.isOutsideMargin(imageRect, snapMargin)) {
            // The vertical check works like the horizontal one: the snapped shift moves the
            // opposite edge and the height is kept.
            float offset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(offset);
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapMargin)) {
            float offset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(offset);
        }
    }


    /**
     * Does the same recentring and snapping as moveBy, with aspectRatio passed where moveBy passes
     * snapMargin.
     */
    @Override
    public void adjustEdges(float x, float y, Rect imageBounds, float aspectRatio) {
        // Get points identifying the rectangle before the move.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        float currentCenterX = (left + right) / 2;
        float currentCenterY = (top + bottom) / 2;

        float offsetX = x - currentCenterX;
        float offsetY = y - currentCenterY;

        // Offset the edges.
        Edge.LEFT.offset(offsetX);
        Edge.TOP.offset(offsetY);
        Edge.RIGHT.offset(offsetX);
        Edge.BOTTOM.offset(offsetY);

        // If the move puts us over the threshold of any bound of
        // the BitmapRect, adjust the rectange back into the BitmapRect.

        // Adjust horizontally...
        if (Edge.LEFT.isOutsideMargin(imageBounds, aspectRatio)) {
            float offset = Edge.LEFT.snapToRect(imageBounds);
            Edge.RIGHT.offset(offset);
        } else if (Edge.RIGHT.isOutsideMargin(imageBounds, aspectRatio)) {
            float offset = Edge.RIGHT.snapToRect(imageBounds);
            Edge.LEFT.offset(offset);
        }

        // ...and vertically.
        if (Edge.TOP.isOutsideMargin(imageBounds, aspectRatio)) {
            float offset = Edge.TOP.snapToRect(imageBounds);
            Edge.BOTTOM.offset(offset);
        } else if (Edge.BOTTOM.isOutsideMargin(imageBounds, aspectRatio)) {
            float offset = Edge.BOTTOM.snapToRect(imageBounds);
            Edge.TOP.offset(offset);
        }
    }


}
