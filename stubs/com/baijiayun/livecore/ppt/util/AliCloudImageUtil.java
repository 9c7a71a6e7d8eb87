// Stand-in for the live-class SDK's image URL helper: asks the cloud image store for a resized picture.
package com.baijiayun.livecore.ppt.util;

public class AliCloudImageUtil {
    public static String getScaledUrl(String url, String mode, int width, int height) {
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize," + mode + ",w_" + width + ",h_" + height;
    }
}
