/*
 * Runs one Alipay payment for an order string and hands the SDK's result map to the PayManager's
 * handler as message 1. The outcome is then processed on the handler's thread, not on the thread
 * running this task.
 */
package app.pay;

import android.app.Activity;
import android.os.Message;

import app.core.Logger;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayRunnable implements Runnable {
    public final PayManager host;
    public final Activity activity;
    public final String orderInfo;

    public PayRunnable(PayManager host, Activity activity, String orderInfo) {
        this.host = host;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Logger.info("msp", result.toString());

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;

        // Recreates the handler if it was cleared; the new handler binds to the current thread's
        // Looper.
        if (host.handler == null) {
            host.handler = new PayManager.PayHandler(host);
        }

        host.handler.sendMessage(msg);
    }
}
