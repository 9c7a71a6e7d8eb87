/*
 * Stores start parameters and a Context at construction and, when run, passes them unchanged to
 * the capturer's startCaptureOnCameraThread. It does not check the size, frame rate or format, and
 * it keeps the Context for as long as it exists.
 */
package app.liveplayer.internal;

import android.content.Context;

import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class StartCaptureRunnable implements Runnable {
    public final VideoCapturerAndroid capturer;
    public final int width;
    public final int height;
    public final int frameRate;
    public final int captureFormat;
    public final Context context;
    public StartCaptureRunnable(VideoCapturerAndroid videoCapturerAndroid, int width, int height, int frameRate, int captureFormat, Context context) {
        this.capturer = videoCapturerAndroid;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.captureFormat = captureFormat;
        this.context = context;
    }

    @Override
    public void run() {
        capturer.startCaptureOnCameraThread(width, height, frameRate, captureFormat, context);
    }
}
