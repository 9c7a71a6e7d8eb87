package app.crop.handler;

import android.graphics.Rect;

import com.baijiahulian.common.cropper.cropwindow.edge.Edge;

/**
 * Drags TOP or BOTTOM and keeps the ratio by resizing the width evenly around its centre.
 */
public class HorizontalEdgeHandler extends EdgeHandler {

    public Edge edge;

    public HorizontalEdgeHandler(Edge horizontalEdge) {
        super(horizontalEdge, null);
        edge = horizontalEdge;
    }

    @Override
    public void moveBy(float x,
                       float y,
                       float targetAspectRatio,
                       Rect imageRect,
                       float snapMargin) {

        // Moves only the dragged edge. Left and right are recomputed from the resulting height.
        edge.adjustCoordinate(x, y, imageRect, snapMargin, targetAspectRatio);

        // Maintain the aspect ratio by widening or narrowing Left and Right equally
        // to match the new height. If Left or Right ends up out of bounds, snap it
        // back, shift the opposite side and readjust the moved edge.

        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Compute Left and Right.
        float newWidth = (bottom - top) * targetAspectRatio;
        // Example: top 100, bottom 300 and ratio 1.5 give newWidth 300. From a width of 200 that
        // is a difference of 100, so each side moves out by 50.
        float widthDiff = newWidth - (right - left);
        float adjustedLeft = left - (widthDiff / 2f);
        float adjustedRight = right + (widthDiff / 2f);

        Edge.LEFT.setCoordinate(adjustedLeft);
        Edge.RIGHT.setCoordinate(adjustedRight);


        // If the left/right margin is out of bounds:
        // Fix the out of bound margin (left or right) & fix the opposite edge (top or bottom).

        // Adjust horizontally...
        if (Edge.LEFT.isOutsideMargin(imageRect, snapMargin)
                && !edge.isNewRectangleOutOfBounds(Edge.LEFT, imageRect, targetAspectRatio)) {
            // Runs only if snapping keeps the new rectangle in bounds. The opposite side moves the
            // other way, then the dragged edge is refitted to the ratio.
            float offset = Edge.LEFT.snapToRect(imageRect);
            Edge.RIGHT.offset(-offset);
            edge.adjustCoordinate(targetAspectRatio);
        }

        // This check is not an else, so both sides can be corrected in one move.
        if (Edge.RIGHT.isOutsideMargin(imageRect, snapMargin)
                && !edge.isNewRectangleOutOfBounds(Edge.RIGHT, imageRect, targetAspectRatio)) {
            float offset = Edge.RIGHT.snapToRect(imageRect);
            Edge.LEFT.offset(-offset);
            edge.adjustCoordinate(targetAspectRatio);
        }
    }

}
