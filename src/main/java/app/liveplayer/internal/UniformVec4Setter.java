/*
 * Sets one vec4 uniform from the first four floats of values when run; the array is wrapped, not
 * copied, so changes made before run take effect.
 */
package app.liveplayer.internal;

import android.opengl.GLES20;

import com.ixtavan.baijiashilian.liveplayer.GPUImageFilter;

import java.nio.FloatBuffer;

public class UniformVec4Setter implements Runnable {
    public final int uniformLocation;
    public final float[] values;

    public UniformVec4Setter(GPUImageFilter gpuImageFilter, int uniformLocation, float[] values) {
        this.uniformLocation = uniformLocation;
        this.values = values;
    }

    @Override
    public void run() {
        GLES20.glUniform4fv(uniformLocation, 1, FloatBuffer.wrap(values));
    }
}
