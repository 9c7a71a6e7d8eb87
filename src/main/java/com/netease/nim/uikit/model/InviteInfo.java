/*
 * Video inquiry invitation attachment whose five string fields are written by packData and read by
 * parseData under the same JSON keys, so a packed invite parses back to the same values.
 */
package com.netease.nim.uikit.model;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class InviteInfo extends CustomAttachment {

    /**
     * Empty-string defaults mean packing an unfilled invite sends empty strings, not nulls.
     */
    public String roomId = "";
    public String creatorOid = "";
    public String creatorPhoto = "";
    public String creatorName = "";
    public String msgText = "";

    public InviteInfo() {
        // Fixed to VIDEO_INQUIRY, the one code the parser maps to this class.
        super(CustomAttachmentType.VIDEO_INQUIRY);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        try {
            data.put("roomId", roomId);
            data.put("creatorOid", creatorOid);
            data.put("creatorPhoto", creatorPhoto);
            data.put("creatorName", creatorName);
            data.put("msgText", msgText);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        try{
            // getString yields null for an absent key, replacing the empty default with null.
            roomId = data.getString("roomId");
            creatorOid = data.getString("creatorOid");
            creatorPhoto = data.getString("creatorPhoto");
            creatorName = data.getString("creatorName");
            msgText = data.getString("msgText");
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

}
