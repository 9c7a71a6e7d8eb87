// Stand-in for the player SDK's CameraGLTextureView (com.ixtavan.baijiashilian.liveplayer): its render request, plain (no GL).
package com.ixtavan.baijiashilian.liveplayer;

public class CameraGLTextureView {
    public boolean renderRequested;

    public void requestRender() {}
}
