// Stands in for the request callback of the network library (com.baijiahulian.common.networkv2).
package com.baijiahulian.common.networkv2;

public abstract class BJNetCallback {
    public abstract void onResponse(BJResponse response);

    public abstract void onFailure(HttpException exception);
}
