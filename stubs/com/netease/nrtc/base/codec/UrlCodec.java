// Stand-in for the RTC SDK's URL codec: form-encodes each value of a query string, keeping its & and = marks.
package com.netease.nrtc.base.codec;

import java.net.URLEncoder;

public class UrlCodec {
    public static String encode(String query, String charset) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(eq < 0 ? URLEncoder.encode(pair, charset)
                    : pair.substring(0, eq + 1) + URLEncoder.encode(pair.substring(eq + 1), charset));
        }
        return sb.toString();
    }
}
