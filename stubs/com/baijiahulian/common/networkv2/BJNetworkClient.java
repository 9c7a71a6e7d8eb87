// Stands in for the HTTP client of the network library (com.baijiahulian.common.networkv2), on OkHttp, with the cookie cache its cookie jar uses.
package com.baijiahulian.common.networkv2;

import com.baijiahulian.common.cache.disk.DiskCacheV2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BJNetworkClient {
    public final OkHttpClient okHttpClient;
    public DiskCacheV2 mCookieCache;

    public BJNetworkClient() {
        this(new OkHttpClient());
    }

    BJNetworkClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder setEnableLog(boolean enableLog) {
            return this;
        }

        public Builder setConnectTimeoutAtSeconds(int seconds) {
            builder.connectTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setReadTimeoutAtSeconds(int seconds) {
            builder.readTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setWriteTimeoutAtSeconds(int seconds) {
            builder.writeTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        /** Certificates are always checked here. */
        public Builder setUnCheckCertificate(boolean unCheck) {
            return this;
        }

        public BJNetworkClient build() {
            return new BJNetworkClient(builder.build());
        }
    }
}
