// Stand-in for the Alipay SDK's PayTask: no wallet here, so a payment answers cancelled (6001) unless a test sets paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** What the wallet answers: false, the user cancelled; a test sets true to have the payments succeed. */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * Ignores showPayLoading and opens nothing, unlike the real payV2's payment UI.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
