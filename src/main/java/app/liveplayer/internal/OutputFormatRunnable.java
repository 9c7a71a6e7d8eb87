/*
 * Holds a requested width, height and frame rate and, when run, passes them to the capturer's
 * onOutputFormatRequestOnCameraThread. The values are fixed at construction and are not checked
 * here.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class OutputFormatRunnable implements Runnable {
    public final VideoCapturerAndroid capturer;
    public final int width;
    public final int height;
    public final int frameRate;

    public OutputFormatRunnable(VideoCapturerAndroid capturer, int width, int height, int frameRate) {
        this.capturer = capturer;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    @Override
    public void run() {
        capturer.onOutputFormatRequestOnCameraThread(width, height, frameRate);
    }
}
