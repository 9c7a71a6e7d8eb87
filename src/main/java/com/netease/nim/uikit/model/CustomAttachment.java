/*
 * Base for custom attachments carrying a numeric type code: toJson wraps the subclass packData
 * output in the parser's envelope, and fromJson passes the data object on to the subclass
 * parseData.
 */
package com.netease.nim.uikit.model;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    public int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    public void fromJson(JSONObject data) {
        // Null data leaves subclass fields at their defaults.
        if (data != null) {
            parseData(data);
        }
    }


    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public abstract void parseData(JSONObject data);

    public abstract JSONObject packData();
}
