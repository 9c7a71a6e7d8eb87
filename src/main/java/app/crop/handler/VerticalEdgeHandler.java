package app.crop.handler;

import android.graphics.Rect;

import com.baijiahulian.common.cropper.cropwindow.edge.Edge;

/**
 * Drags LEFT or RIGHT and keeps the ratio by resizing the height evenly around its centre.
 */
public class VerticalEdgeHandler extends EdgeHandler {

    public Edge edge;

    public VerticalEdgeHandler(Edge verticalEdge) {
        super(null, verticalEdge);
        edge = verticalEdge;
    }

    @Override
    public void moveBy(float x,
                       float y,
                       float targetAspectRatio,
                       Rect imageRect,
                       float snapMargin) {

        // Moves only the dragged edge. Top and bottom are recomputed from the resulting width.
        edge.adjustCoordinate(x, y, imageRect, snapMargin, targetAspectRatio);

        // Maintain the aspect ratio by growing or shrinking TOP and BOTTOM equally
        // to match the new width. If TOP or BOTTOM ends up out of bounds, snap it
        // back, shift the opposite side and readjust the moved edge.

        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Compute Top and Bottom.
        float newHeight = (right - left) / targetAspectRatio;
        // Example: left 0, right 300 and ratio 1.5 give newHeight 200. From a height of 100 that
        // is a difference of 100, so each side moves out by 50.
        float heightDiff = newHeight - (bottom - top);
        float newTop = top - (heightDiff / 2f);
        float newBottom = bottom + (heightDiff / 2f);

        Edge.TOP.setCoordinate(newTop);
        Edge.BOTTOM.setCoordinate(newBottom);


        // If the top/bottom margin is out of bounds:
        // Fix the out of bound margin (top or bottom) & fix the opposite edge (left or right).

        // Adjust vertically...
        if (Edge.TOP.isOutsideMargin(imageRect, snapMargin)
                && !edge.isNewRectangleOutOfBounds(Edge.TOP, imageRect, targetAspectRatio)) {
            // Runs only if snapping keeps the new rectangle in bounds. The opposite side moves the
            // other way, then the dragged edge is refitted to the ratio.
            float offset = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(-offset);
            edge.adjustCoordinate(targetAspectRatio);
        }

        // This check is not an else, so both top and bottom can be corrected in one move.
        if (Edge.BOTTOM.isOutsideMargin(imageRect, snapMargin)
                && !edge.isNewRectangleOutOfBounds(Edge.BOTTOM, imageRect, targetAspectRatio)) {
            float offset = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(-offset);
            edge.adjustCoordinate(targetAspectRatio);
        }
    }
}
