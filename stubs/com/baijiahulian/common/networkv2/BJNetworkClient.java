// Stand-in for the common library's BJNetworkClient (com.baijiahulian.common.networkv2): the cookie cache its cookie jar uses.
package com.baijiahulian.common.networkv2;

import com.baijiahulian.common.cache.disk.DiskCacheV2;

public class BJNetworkClient {
    public DiskCacheV2 mCookieCache;
}
