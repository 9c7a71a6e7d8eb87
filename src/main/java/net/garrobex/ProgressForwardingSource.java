/*
 * Wraps a response source so each read adds its byte count to the body's running progress and
 * reports that total against the content length to the download callback.
 */
package net.garrobex;

import com.baijiahulian.common.networkv2.BJProgressResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressForwardingSource extends ForwardingSource {

    public final BJProgressResponseBody body;

    public ProgressForwardingSource(BJProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // A read of -1 marks the end of the stream, so it adds nothing and no callback fires.
        body.progress += bytesRead != -1 ? bytesRead : 0;
        if (bytesRead >= 0)
            body.mDownloadCallback.onProgress(body.progress, body.contentLength);
        return bytesRead;
    }
}
