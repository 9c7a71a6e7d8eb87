// Stands in for the live-class SDK's LPWSServer (com.baijiayun.livecore): its response listener.
package com.baijiayun.livecore.network;

public class LPWSServer {
    public interface OnResponseModelListener<T> {
        void onResponseModel(T model);

        void onError(Exception error);
    }
}
