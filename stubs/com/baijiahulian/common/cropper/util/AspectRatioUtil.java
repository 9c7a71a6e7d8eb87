// Stands in for the image cropper's AspectRatioUtil (com.baijiahulian.common.cropper).
package com.baijiahulian.common.cropper.util;

public class AspectRatioUtil {
    public static float calculateAspectRatio(float left, float top, float right, float bottom) {
        return (right - left) / (bottom - top);
    }
}
