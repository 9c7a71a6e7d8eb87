/*
 * On each new SurfaceTexture frame, asks the GL texture view to render and then sets the view's
 * renderRequested flag to true.
 */
package app.liveplayer.internal;

import android.graphics.SurfaceTexture;

import com.ixtavan.baijiashilian.liveplayer.CameraGLTextureView;

public class GLTextureViewFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final CameraGLTextureView view;
    public GLTextureViewFrameListener(CameraGLTextureView cameraGLTextureView) {
        this.view = cameraGLTextureView;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        view.requestRender();
        view.renderRequested = true;
    }
}
