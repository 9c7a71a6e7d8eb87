/*
 * Starts payments and reports their outcome. payWithWeChat fills a WeChat PayReq from a WxPayInfo
 * and sends it through the WeChat SDK. For Alipay, PayRunnable posts the SDK's result map to
 * PayHandler as message 1. The handler reads resultStatus and, through the callback field, takes
 * the success path, the completion path or shows a failure toast. The callback must be set before
 * the result arrives and must be a RechargePayCallback, because the handler casts it.
 */
package app.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.course.order.RechargePayCallback;
import app.util.ImageLoaderKt;

import com.mimedex.jiazhongxiao.App;
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PayManager {

    public IWXAPI wxApi;
    public PayCallback callback;
    public PayHandler handler;


    public PayManager() {
        // The no-argument Handler binds to the Looper of the thread that constructs this
        // PayManager, so results are handled on that thread.
        handler = new PayHandler(this);
    }

    public void payWithWeChat(Context context, WxPayInfo wxPayInfo) {
        App.AppHolder.getInstance().extraInfo = wxPayInfo.getAppId();
        wxApi = WXAPIFactory.createWXAPI(context, wxPayInfo.getAppId(), false);
        wxApi.registerApp(wxPayInfo.getAppId());

        PayReq request = new PayReq();
        request.appId = wxPayInfo.getAppId();
        request.partnerId = wxPayInfo.getpartnerId();
        request.prepayId = wxPayInfo.getPrepay_id();
        request.nonceStr = wxPayInfo.getNonce_str();
        request.timeStamp = wxPayInfo.getTimestamp();
        // packageValue and extData are fixed strings; every other field is copied from wxPayInfo.
        request.packageValue = "Sign=WXPay";
        request.sign = wxPayInfo.getSign();
        request.extData = "app data";
        wxApi.sendReq(request);
    }

    public interface PayCallback {
        void onPayComplete();
    }

    static class PayHandler extends Handler {

        /**
         * Held weakly so a pending message does not keep a discarded PayManager alive; if the
         * reference has been cleared, the message is dropped.
         */
        public WeakReference<PayManager> managerRef;

        public PayHandler(PayManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            PayManager manager = managerRef.get();
            if (manager == null) {
                return;
            }

            // Only what == 1, as sent by PayRunnable, is handled; all other messages are ignored.
            switch (msg.what) {
                case 1: {
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    String resultInfo = null;
                    String resultStatus = null;
                    String memo = null;
                    // Keys other than resultStatus, result and memo are skipped. A null map leaves
                    // all three null, which leads to the failure toast when a callback is set.
                    if (resultMap != null) {
                        for (String key : resultMap.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                resultStatus = resultMap.get(key);
                            } else if (TextUtils.equals(key, "result")) {
                                resultInfo = resultMap.get(key);
                            } else if (TextUtils.equals(key, "memo")) {
                                memo = resultMap.get(key);
                            }
                        }
                    }

                    // 9000 calls onPaySuccess on the Activity reached through the callback's
                    // parents, and 6001 calls onPayComplete. Any other status, including a missing
                    // one, shows the failure toast. Each branch does nothing when callback is
                    // null.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (manager.callback != null) {
                            MyAccountActivity.onPaySuccess(((RechargePayCallback) manager.callback).getParent().getParent().getActivity());
                        }

                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            if (manager.callback != null) {
                                ((RechargePayCallback) manager.callback).onPayComplete();
                            }

                        } else {
                            if (manager.callback != null) {
                                ImageLoaderKt.showToast(((RechargePayCallback) manager.callback).getParent().getParent().getActivity(), "支付失败");
                            }
                        }
                    }

                    break;
                }
            }
        }
    }

    /**
     * Each value is copied one to one into the PayReq built by payWithWeChat.
     */
    public interface WxPayInfo {
        String getAppId();

        String getpartnerId();

        String getPrepay_id();

        String getNonce_str();

        String getTimestamp();

        String getSign();
    }
}
