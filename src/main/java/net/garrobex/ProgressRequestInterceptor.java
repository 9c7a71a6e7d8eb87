/*
 * Looks up a progress callback by the request's tag and, for uploads, wraps the request body so
 * writes are reported to that callback. Requests without a callback, with a download callback, or
 * with no body pass through unchanged.
 */
package net.garrobex;

import com.baijiahulian.common.networkv2.BJDownloadCallback;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJProgressCallback;
import com.baijiahulian.common.networkv2.BJProgressRequestBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressRequestInterceptor implements Interceptor {
    public final BJNetRequestManager manager;

    public ProgressRequestInterceptor(BJNetRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        BJProgressCallback callback = manager.mProgressCallbacks.get(request.tag());
        if (callback == null)
            return chain.proceed(request);

        // Download callbacks are handled by the response-side interceptor instead.
        if (callback instanceof BJDownloadCallback)
            return chain.proceed(request);

        if (request.body() != null) {
            BJProgressRequestBody progressRequestBody = new BJProgressRequestBody(request.body(), callback);
            // The method is kept and only the body is replaced.
            request = request.newBuilder()
                    .method(request.method(), progressRequestBody)
                    .build();
        }
        return chain.proceed(request);
    }
}
