package app.crop.handler;

import android.graphics.Rect;

import com.baijiahulian.common.cropper.cropwindow.edge.Edge;
import com.baijiahulian.common.cropper.util.AspectRatioUtil;

/**
 * Drags a corner. firstEdge is the horizontal edge and secondEdge is the vertical one, so the two
 * move together under a target ratio.
 */
public class CornerMoveHandler extends EdgeHandler {

    public CornerMoveHandler(Edge horizontalEdge, Edge verticalEdge) {
        super(horizontalEdge, verticalEdge);
    }

    @Override
    public void moveBy(float x,
                       float y,
                       float targetAspectRatio,
                       Rect imageRect,
                       float snapMargin) {

        // Determine which of the two dragged edges leads, based on the
        // aspect ratio the rectangle would have after the move.
        float currentAspectRatio;

        // The dragged edges take the touch point, so the ratio below is the one the rectangle
        // would have after the move.
        float left = Edge.LEFT == secondEdge ? x : Edge.LEFT.getCoordinate();
        float top = Edge.TOP == firstEdge ? y : Edge.TOP.getCoordinate();
        float right = Edge.RIGHT == secondEdge ? x : Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM == firstEdge ? y : Edge.BOTTOM.getCoordinate();
        currentAspectRatio =
                AspectRatioUtil.calculateAspectRatio(left, top, right, bottom);

        // If the aspect ratio is wider than the target ratio...
        if (currentAspectRatio > targetAspectRatio) {
            // When the rectangle is wider than the target, the vertical edge follows the touch and
            // the horizontal edge is fitted to the ratio.
            edgePair.primary = secondEdge;
            edgePair.secondary = firstEdge;
        } else {
            edgePair.primary = firstEdge;
            edgePair.secondary = secondEdge;
        }

        // Move the primary edge to the point and adjust the secondary edge to the target ratio.
        Edge primary = edgePair.primary;
        Edge secondary = edgePair.secondary;
        primary.adjustCoordinate(x, y, imageRect, snapMargin, targetAspectRatio);
        // The secondary edge is computed from the ratio alone, not from the touch point.
        secondary.adjustCoordinate(targetAspectRatio);

        // If the secondary edge is out of bounds, snap it back and readjust the primary edge.
        if (secondary.isOutsideMargin(imageRect, snapMargin)) {

            // Adjust that edge so it is within the allowable bounds.
            secondary.snapToRect(imageRect);

            // Adjust the primary edge to maintain the aspect ratio.
            primary.adjustCoordinate(targetAspectRatio);
        }
    }

}
