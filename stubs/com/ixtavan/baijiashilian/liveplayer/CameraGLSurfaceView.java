// Stand-in for the player SDK's CameraGLSurfaceView (com.ixtavan.baijiashilian.liveplayer): its render request, plain (no GL).
package com.ixtavan.baijiashilian.liveplayer;

public class CameraGLSurfaceView {
    public boolean renderRequested;

    public void requestRender() {}
}
