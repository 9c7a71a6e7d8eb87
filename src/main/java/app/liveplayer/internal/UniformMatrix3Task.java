/*
 * Wraps one 3x3 matrix uniform upload as a Runnable, so it can be queued and then run on the
 * thread where the GL context is current.
 */
package app.liveplayer.internal;

import android.opengl.GLES20;

import com.ixtavan.baijiashilian.liveplayer.GPUImageFilter;

public class UniformMatrix3Task implements Runnable {
    public final int location;
    /**
     * This is the caller's array reference, so changes made before run() are what gets uploaded.
     */
    public final float[] matrix;

    public UniformMatrix3Task(GPUImageFilter mFilter, int location, float[] matrix) {
        this.location = location;
        this.matrix = matrix;
    }

    @Override
    public void run() {
        // Uploads one matrix of at least 9 floats, read from index 0. Transpose stays false as
        // OpenGL ES 2.0 requires.
        GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
    }
}
