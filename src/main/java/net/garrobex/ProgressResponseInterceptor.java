/*
 * Runs the request first, then, when the request's tag maps to a download callback, swaps the
 * response body for one that reports read progress. Any other response is returned as is.
 */
package net.garrobex;

import com.baijiahulian.common.networkv2.BJDownloadCallback;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJProgressCallback;
import com.baijiahulian.common.networkv2.BJProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressResponseInterceptor implements Interceptor {

    public final BJNetRequestManager manager;

    public ProgressResponseInterceptor(BJNetRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        // The lookup happens only after the response arrives, so a callback registered by then is
        // still picked up.
        BJProgressCallback callback = manager.mProgressCallbacks.get(chain.request().tag());
        if (callback == null)
            return originalResponse;

        if (callback instanceof BJDownloadCallback)
            return originalResponse.newBuilder()
                    .body(new BJProgressResponseBody(originalResponse.body(), originalResponse.headers(), callback))
                    .build();

        return originalResponse;
    }
}
