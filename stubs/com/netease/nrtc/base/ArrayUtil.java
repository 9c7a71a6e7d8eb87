// Stand-in for the RTC SDK's array helper.
package com.netease.nrtc.base;

public class ArrayUtil {
    public static boolean contains(int[] array, int value) {
        for (int v : array) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
