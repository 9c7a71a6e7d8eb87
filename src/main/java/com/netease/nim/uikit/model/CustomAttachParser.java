/*
 * Converts custom attachment JSON to and from typed attachment objects. packData wraps a type code
 * and an optional data object in a small envelope, and parse reads that envelope back, creates the
 * attachment class matching the type, and hands it the data object. Only VIDEO_INQUIRY is mapped
 * here.
 */
package com.netease.nim.uikit.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // A null data object leaves the key out, so parse later reads null data.
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing type key gives null, and unboxing it throws, so parse returns null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            if(type == CustomAttachmentType.VIDEO_INQUIRY){
                attachment = new InviteInfo();
            }
            if (attachment != null) {
                attachment.fromJson(data);
            }
        }catch (Exception e){
            // malformed or unknown attachments yield null
        }
        return attachment;

    }
}
