// Stands in for the live-class SDK's LiveSDK settings (com.baijiayun.livecore): deploy type and private-deployment host parts.
package com.baijiayun.livecore;

import com.baijiayun.livecore.context.LPConstants;

public class LiveSDK {
    public static LPConstants.LPDeployType deployType = LPConstants.LPDeployType.Product;
    public static String customAPIPrefix = "www";
    public static String customEnvironmentSuffix = "videocloud.example";
}
