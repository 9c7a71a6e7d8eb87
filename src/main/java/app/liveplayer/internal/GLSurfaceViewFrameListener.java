/*
 * On each new SurfaceTexture frame, asks the GL surface view to render and then sets the view's
 * renderRequested flag to true.
 */
package app.liveplayer.internal;

import android.graphics.SurfaceTexture;

import com.ixtavan.baijiashilian.liveplayer.CameraGLSurfaceView;

public class GLSurfaceViewFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final CameraGLSurfaceView view;
    public GLSurfaceViewFrameListener(CameraGLSurfaceView cameraGLSurfaceView) {
        this.view = cameraGLSurfaceView;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        view.requestRender();
        view.renderRequested = true;
    }
}
