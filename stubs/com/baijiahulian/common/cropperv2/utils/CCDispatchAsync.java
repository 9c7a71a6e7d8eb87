// Stands in for the photo picker's CCDispatchAsync (com.baijiahulian.common.cropperv2): work on a thread, then on the main thread.
package com.baijiahulian.common.cropperv2.utils;

import android.os.Handler;
import android.os.Looper;

public class CCDispatchAsync {
    public interface CCDisPatchRunnable {
        void runInBackground();

        void runInMain();
    }

    public static void dispatchAsync(final CCDisPatchRunnable runnable) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                runnable.runInBackground();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        runnable.runInMain();
                    }
                });
            }
        }).start();
    }
}
