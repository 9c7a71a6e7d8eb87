/*
 * Sets a single int uniform when run, as a deferred GL call that needs a current context; the
 * filter argument is not kept.
 */
package app.liveplayer.internal;

import android.opengl.GLES20;

import com.ixtavan.baijiashilian.liveplayer.GPUImageFilter;

public class UniformIntSetter implements Runnable {
    public final int uniformLocation;
    public final int value;

    public UniformIntSetter(GPUImageFilter gpuImageFilter, int uniformLocation, int value) {
        this.uniformLocation = uniformLocation;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform1i(uniformLocation, value);
    }
}
