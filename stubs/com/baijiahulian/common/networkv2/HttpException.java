// Stands in for the request failure of the network library (com.baijiahulian.common.networkv2).
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause);
    }
}
