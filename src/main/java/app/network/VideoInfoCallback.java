/*
 * Network callback for BJNetworkClient requests; on failure it prints the stack trace of the
 * HttpException.
 */
package app.network;

import com.baijiahulian.common.networkv2.BJNetCallback;
import com.baijiahulian.common.networkv2.BJResponse;
import com.baijiahulian.common.networkv2.HttpException;

public class VideoInfoCallback extends BJNetCallback {
    public VideoInfoCallback(VideoInfoClient client) {
    }

    @Override
    public void onResponse(BJResponse response) {
    }

    @Override
    public void onFailure(HttpException exception) {
        exception.printStackTrace();
    }
}
