/*
 * Deferred vec2 uniform upload: the filter builds one from a location and a point, and run() sends
 * x and y to GL.
 */
package app.liveplayer.internal;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.ixtavan.baijiashilian.liveplayer.GPUImageFilter;

/**
 * Wraps one vec2 uniform upload; run() must execute on the thread that owns the GL context.
 */
public class UniformPointSetter implements Runnable {
    public final int location;
    public final PointF vector;

    public UniformPointSetter(GPUImageFilter gpuImageFilter, PointF vector, int location) {
        // The PointF is kept by reference, so its x and y are read when run() executes, not when
        // the setter is built.
        this.vector = vector;
        this.location = location;
    }


    @Override
    public void run() {
        // Uploads the point as a one-element vec2 array built from x and y.
        GLES20.glUniform2fv(location, 1, new float[]{vector.x, vector.y}, 0);
    }
}
