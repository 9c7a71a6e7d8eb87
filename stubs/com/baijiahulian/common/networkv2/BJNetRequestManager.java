// Stands in for the request manager of the network library (com.baijiahulian.common.networkv2): GET requests with a callback, and the progress callbacks by request tag.
package com.baijiahulian.common.networkv2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class BJNetRequestManager {
    public final Map<Object, BJProgressCallback> mProgressCallbacks = new HashMap<>();
    private final BJNetworkClient client;

    public BJNetRequestManager() {
        this(new BJNetworkClient());
    }

    public BJNetRequestManager(BJNetworkClient client) {
        this.client = client;
    }

    public void get(String url, final BJNetCallback callback) {
        client.okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(new BJResponse(response.code(), response.body().string()));
            }
        });
    }
}
