// Stand-in for the common library's BJProgressRequestBody (com.baijiahulian.common.networkv2): an upload body under its progress callback.
package com.baijiahulian.common.networkv2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class BJProgressRequestBody extends RequestBody {
    public final RequestBody body;
    public final BJProgressCallback callback;

    public BJProgressRequestBody(RequestBody body, BJProgressCallback callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
