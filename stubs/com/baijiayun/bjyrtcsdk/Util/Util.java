// Stand-in for the RTC SDK's Util (com.baijiayun.bjyrtcsdk.Util): SDP edits, thread info and the loss-to-quality level.
package com.baijiayun.bjyrtcsdk.Util;

import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Util {
    private static String payloadType(String[] lines, String codec) {
        for (String line : lines) {
            if (line.startsWith("a=rtpmap:") && line.toUpperCase().contains(" " + codec.toUpperCase() + "/")) {
                return line.substring("a=rtpmap:".length(), line.indexOf(' '));
            }
        }
        return null;
    }

    /** Moves the codec's payload type to the front of the audio or video m= line. */
    public static String preferCodec(String sdp, String codec, boolean isAudio) {
        String[] lines = sdp.split("\r\n");
        String pt = payloadType(lines, codec);
        if (pt == null) return sdp;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith(isAudio ? "m=audio " : "m=video ")) {
                List<String> parts = new ArrayList<>(Arrays.asList(lines[i].split(" ")));
                if (parts.remove(pt)) parts.add(3, pt);
                lines[i] = String.join(" ", parts);
            }
        }
        return String.join("\r\n", lines) + "\r\n";
    }

    /** Adds the start bitrate (kbps) to the codec's fmtp line, writing one if there is none. */
    public static String setStartBitrate(String codec, boolean isVideo, String sdp, int bitrate) {
        String[] lines = sdp.split("\r\n");
        String pt = payloadType(lines, codec);
        if (pt == null) return sdp;
        String param = (isVideo ? "x-google-start-bitrate=" : "maxaveragebitrate=") + (isVideo ? bitrate : bitrate * 1000);
        StringBuilder out = new StringBuilder();
        boolean done = false;
        for (String line : lines) {
            if (!done && line.startsWith("a=fmtp:" + pt + " ")) {
                line = line + "; " + param;
                done = true;
            }
            out.append(line).append("\r\n");
            if (!done && line.startsWith("a=rtpmap:" + pt + " ") && !sdp.contains("a=fmtp:" + pt + " ")) {
                out.append("a=fmtp:").append(pt).append(' ').append(param).append("\r\n");
                done = true;
            }
        }
        return out.toString();
    }

    /** Plain stand-in: the engine's simulcast layers are not built, the SDP is kept as it is. */
    public static String simulcastDescriptionForDescription(SessionDescription description) {
        return description.description;
    }

    public static String getThreadInfo() {
        return "@[name=" + Thread.currentThread().getName() + ", id=" + Thread.currentThread().getId() + "]";
    }

    /** Quality level from a loss rate in percent: 1 (best) to 5 (worst). */
    public static int getNetFromLost(double lost) {
        if (lost < 1) return 1;
        if (lost < 3) return 2;
        if (lost < 5) return 3;
        if (lost < 10) return 4;
        return 5;
    }
}
