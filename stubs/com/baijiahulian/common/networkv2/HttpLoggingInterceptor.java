// Stand-in for the common library's HttpLoggingInterceptor (com.baijiahulian.common.networkv2): its logger.
package com.baijiahulian.common.networkv2;

public class HttpLoggingInterceptor {
    public interface Logger {
        void log(String message);
    }
}
