// Stands in for the image cropper's EdgePair (com.baijiahulian.common.cropper): the leading and following edge of a corner move.
package com.baijiahulian.common.cropper.cropwindow.edge;

public class EdgePair {
    public Edge primary;
    public Edge secondary;

    public EdgePair(Edge primary, Edge secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
