/*
 * Builds and parses the text forms of live-stream addresses: RTMP and RTP URLs, stream names, and
 * the name inside an RTMP address.
 */
package com.baijiayun.livecore.wrapper.util;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * String.format here uses the default locale for %d; the annotation silences lint's warning about
 * that.
 */
@SuppressLint("DefaultLocale")
public class StreamUrlUtil {

    /**
     * Default RTMP port, used in the URLs that getRtmpUrl and getRtmpStreamUrl build.
     */
    public static final int RTMP_PORT = 1935;

    /**
     * getRtmpUrl and getRtmpStreamUrl put the address, port 1935, this application name and the
     * stream id, in that order, into an rtmp URL.
     */
    public static final String RTMP_APP = "mgclient";

    // Cuts out the text after the "pull"/"push" marker up to the first '-'; "" if that fails.
    @NonNull
    public static String getNameAfterPullOrPush(String rtmpAddress) {
        // Null and empty input return "" before any search.
        if (TextUtils.isEmpty(rtmpAddress)) {
            return "";
        }

        int startIndex = 0;
        String ret = "";
        try {
            if (rtmpAddress.contains("pull")) {
                // indexOf takes the first occurrence, so only the first "pull" counts.
                startIndex = rtmpAddress.indexOf("pull");
            }
            // Checked after "pull", so "push" wins when both occur; with neither, the cut starts
            // at index 4.
            if (rtmpAddress.contains("push")) {
                startIndex = rtmpAddress.indexOf("push");
            }
            startIndex = startIndex + 4;
            // E.g. "abcpullXYZ-1" gives "XYZ". A missing '-', or one before the start, throws and
            // "" is returned.
            ret = rtmpAddress.substring(startIndex, rtmpAddress.indexOf("-"));
        } catch (Exception e) {
            // The caller sees only the empty result; the exception goes to the stack trace.
            e.printStackTrace();
        }
        return ret;
    }

    public static String getRtmpUrl(String address, String streamId) {
        return String.format("rtmp://%s:%d/%s/%s", address, RTMP_PORT, RTMP_APP, streamId);
    }

    /**
     * Indexes over 999 print in full: getStreamName("a", "b", 1234) is "a-b12341".
     */
    public static String getStreamName(String localType, String streamType, int index) {
        // Index is zero-padded to three digits and a constant 1 appended: getStreamName("a", "b", 7) is
        // "a-b0071".
        return String.format("%s-%s%03d%d", localType, streamType, index, 1L);
    }

    /**
     * Host and port only, with no path.
     */
    public static String getRtpUrl(String ip, int port) {
        return String.format("rtp://%s:%d", ip, port);
    }

    public static String getRtmpStreamUrl(String address, String streamId) {
        return String.format("rtmp://%s:%d/%s/%s", address, RTMP_PORT, RTMP_APP, streamId);
    }
}
