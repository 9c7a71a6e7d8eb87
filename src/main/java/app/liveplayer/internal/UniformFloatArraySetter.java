/*
 * Uploads a float array to a GL uniform as values.length single floats when run; the filter
 * argument is not kept, and a current GL context is required.
 */
package app.liveplayer.internal;

import android.opengl.GLES20;

import com.ixtavan.baijiashilian.liveplayer.GPUImageFilter;

import java.nio.FloatBuffer;

public class UniformFloatArraySetter implements Runnable {
    public final int uniformLocation;
    public final float[] values;

    public UniformFloatArraySetter(GPUImageFilter gpuImageFilter, int uniformLocation, float[] values) {
        this.uniformLocation = uniformLocation;
        this.values = values;
    }

    @Override
    public void run() {
        GLES20.glUniform1fv(uniformLocation, values.length, FloatBuffer.wrap(values));
    }
}
