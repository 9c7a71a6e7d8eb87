package app.crop.handler;

import android.graphics.Rect;

import com.baijiahulian.common.cropper.cropwindow.edge.Edge;
import com.baijiahulian.common.cropper.cropwindow.edge.EdgePair;

/**
 * Subclasses change the shared Edge coordinates directly. Each handler keeps its own EdgePair, and
 * its primary and secondary are overwritten by corner moves.
 */
public abstract class EdgeHandler {

    // Corner handlers hold both edges; side handlers hold one of them
    // and leave the other null.

    public EdgePair edgePair;

    public Edge firstEdge;
    public Edge secondEdge;

    public EdgeHandler(Edge firstEdge, Edge secondEdge) {
        this.firstEdge = firstEdge;
        this.secondEdge = secondEdge;
        // Either edge may be null, because side and centre handlers pass only one edge or none.
        edgePair = new EdgePair(firstEdge, secondEdge);
    }

    /**
     * Moves the handled edges to the given point.
     *
     * @param x              the x-value to move to
     * @param y              the y-value to move to
     * @param targetAspectRatio - the target aspect ratio to attempt to maintain (if possible)
     * @param imageRect      the bounds the edges are kept within
     * @param snapMargin     if the edge is moved within range of a corresponding border, then snap to that border
     */
    public abstract void moveBy(float x,
                                float y,
                                float targetAspectRatio,
                                Rect imageRect,
                                float snapMargin);

    /**
     * Moves the primary and secondary edges that are set and skips the null ones. It always passes
     * 1.f as the last argument.
     */
    public void adjustEdges(float x, float y, Rect imageRect, float aspectRatio) {
        Edge primary = edgePair.primary;
        Edge secondary = edgePair.secondary;
        if (primary != null) primary.adjustCoordinate(x, y, imageRect, aspectRatio, 1.f);
        if (secondary != null) secondary.adjustCoordinate(x, y, imageRect, aspectRatio, 1.f);
    }
}
