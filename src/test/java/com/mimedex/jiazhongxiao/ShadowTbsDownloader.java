/*
 * Robolectric puts this class in place of TbsDownloader because of @Implements, with
 * isInAndroidSdk false since the class comes from the app's classpath; only needDownload is
 * replaced.
 */
package com.mimedex.jiazhongxiao;

import android.content.Context;

import com.tencent.smtt.sdk.TbsDownloader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test double for the X5 SDK's core download, whose server is out of reach here: no core is asked for, so the
 * SDK's download thread never holds its settings lock while Robolectric resets shared-preference writes
 * between tests (which left App.onCreate waiting on that lock for ever).
 */
@Implements(value = TbsDownloader.class, isInAndroidSdk = false)
public class ShadowTbsDownloader {
    @Implementation
    protected static boolean needDownload(Context context, boolean a, boolean b, boolean c,
                                          TbsDownloader.TbsDownloaderCallback callback) {
        // All arguments, the callback included, are ignored, and the callback is never called.
        return false;
    }
}
