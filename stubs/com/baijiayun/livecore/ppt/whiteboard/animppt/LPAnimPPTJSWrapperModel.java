// Stands in for the live-class SDK's LPAnimPPTJSWrapperModel (com.baijiayun.livecore): a named message to the PPT page.
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import com.google.gson.JsonObject;

public class LPAnimPPTJSWrapperModel {
    public String name;
    public JsonObject data;
}
