// Stand-in for the live-class SDK's URL parser: the host of a URL.
package com.baijiayun.livecore.utils;

import android.net.Uri;

public class LPBJUrl {
    private final Uri uri;

    private LPBJUrl(Uri uri) {
        this.uri = uri;
    }

    public static LPBJUrl parse(String url) {
        return new LPBJUrl(Uri.parse(url));
    }

    public String getHost() { return uri.getHost(); }
}
