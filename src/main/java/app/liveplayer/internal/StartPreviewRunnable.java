/*
 * Stores a width, height and frame rate at construction and, when run, passes them unchanged to
 * the capturer's startPreviewOnCameraThread.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class StartPreviewRunnable implements Runnable {
    public final int width;
    public final int height;
    public final int frameRate;
    public final VideoCapturerAndroid capturer;

    public StartPreviewRunnable(VideoCapturerAndroid capturer, int width, int height, int frameRate) {
        this.capturer = capturer;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    @Override
    public void run() {
        capturer.startPreviewOnCameraThread(width, height, frameRate);
    }
}
