/*
 * Builds the video info endpoint and the request manager that calls it. The constructor first
 * replaces the static baseUrls table using LiveSDK's custom prefix and environment suffix. It then
 * picks one entry by deploy type and appends /video/info. Finally it wraps a BJNetworkClient in a
 * BJNetRequestManager.
 */
package app.network;

import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJNetworkClient;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;

import app.util.helper.StringLogUtils;

public class VideoInfoClient {

    public static final String TAG = VideoInfoClient.class.getSimpleName();

    /**
     * Indexed by LPDeployType.getType(): the test host comes first, then the same host twice. The
     * field is static, so every constructor call overwrites it for all instances.
     */
    public static String[] baseUrls = {"https://test-click.videocloud.example", "https://click.videocloud.example", "https://click.videocloud.example"};
    public final String videoInfoUrl;
    public BJNetRequestManager manager;

    public VideoInfoClient() {
        if ("www".equals(LiveSDK.customAPIPrefix)) {
            baseUrls = new String[]{"https://test-click.".concat(LiveSDK.customEnvironmentSuffix), "https://click.".concat(LiveSDK.customEnvironmentSuffix), "https://click.".concat(LiveSDK.customEnvironmentSuffix)};
        } else if (LiveSDK.customAPIPrefix.endsWith("www")) {
            // Keeps the text before the last "www". For prefix "dev-www", lastIndexOf gives 4 and
            // clickPrefix is "dev-", so every host starts with "dev-click." followed by the
            // suffix.
            String clickPrefix = LiveSDK.customAPIPrefix.substring(0, LiveSDK.customAPIPrefix.lastIndexOf("www"));
            baseUrls = new String[]{"https://".concat(clickPrefix).concat("click.").concat(LiveSDK.customEnvironmentSuffix), "https://".concat(clickPrefix).concat("click.").concat(LiveSDK.customEnvironmentSuffix), "https://".concat(clickPrefix).concat("click.").concat(LiveSDK.customEnvironmentSuffix)};
        } else {
            baseUrls = new String[]{"https://test-click.".concat(LiveSDK.customEnvironmentSuffix), "https://click.".concat(LiveSDK.customEnvironmentSuffix), "https://click.".concat(LiveSDK.customEnvironmentSuffix)};
        }
        // Logging is on for every deploy type except Product; the connect, read and write timeouts
        // are each 30 seconds.
        BJNetworkClient client = new BJNetworkClient.Builder()
                .setEnableLog(LiveSDK.deployType != LPConstants.LPDeployType.Product)
                .setConnectTimeoutAtSeconds(30)
                .setReadTimeoutAtSeconds(30)
                .setWriteTimeoutAtSeconds(30)
                .setUnCheckCertificate(false)
                .build();
        // getType() must return 0, 1 or 2, because baseUrls always has three entries. The setting
        // video.info.base.url, where set, takes the place of the host.
        videoInfoUrl = StringLogUtils.appendTwoStrings(new StringBuilder(), System.getProperty("video.info.base.url", baseUrls[LiveSDK.deployType.getType()]), "/video/info");
        manager = new BJNetRequestManager(client);

    }
}
