// Stand-in for the common library's BJProgressResponseBody (com.baijiahulian.common.networkv2): a download body that reports what is read.
package com.baijiahulian.common.networkv2;

import net.garrobex.ProgressForwardingSource;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

public class BJProgressResponseBody extends ResponseBody {
    public final ResponseBody body;
    public long progress;
    public long contentLength;
    public BJDownloadCallback mDownloadCallback;
    private BufferedSource source;

    public BJProgressResponseBody(ResponseBody body, Headers headers, BJProgressCallback callback) {
        this.body = body;
        this.contentLength = body.contentLength();
        this.mDownloadCallback = (BJDownloadCallback) callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        if (source == null) source = Okio.buffer(new ProgressForwardingSource(this, body.source()));
        return source;
    }
}
