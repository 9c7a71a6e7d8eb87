// Stands in for the live-class SDK's LPWebServer (com.baijiayun.livecore): where screenshot upload results go.
package com.baijiayun.livecore.network;

import com.baijiayun.livecore.models.LPUploadScreenshotResult;

public class LPWebServer {
    public static LPUploadScreenshotResult lastScreenshotResult;

    public static void handleUploadScreenshotResult(LPUploadScreenshotResult result) {
        lastScreenshotResult = result;
    }
}
