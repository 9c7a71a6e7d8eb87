/*
 * Read-only holder handed to PayManager through its WxPayInfo interface; with private fields and
 * no setters, only reflective deserialization fills it.
 */
package com.mimedex.jiazhongxiao.data;

import app.pay.PayManager;

/**
 * 微信支付参数, as the server signs them for one recharge order.
 */
public class WxPayInfo implements PayManager.WxPayInfo {
    private String appId;
    private String partnerId;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getpartnerId() {
        return partnerId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
