// Stand-in for the common library's BJDownloadCallback (com.baijiahulian.common.networkv2): a download's progress.
package com.baijiahulian.common.networkv2;

public interface BJDownloadCallback extends BJProgressCallback {
    void onProgress(long progress, long total);
}
