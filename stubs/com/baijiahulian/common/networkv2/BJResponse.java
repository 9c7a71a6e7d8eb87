// Stands in for the response of the network library (com.baijiahulian.common.networkv2): status code and body.
package com.baijiahulian.common.networkv2;

public class BJResponse {
    public final int code;
    public final String body;

    public BJResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
