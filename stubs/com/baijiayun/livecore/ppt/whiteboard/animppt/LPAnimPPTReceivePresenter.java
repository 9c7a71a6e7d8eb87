// Stands in for the live-class SDK's LPAnimPPTReceivePresenter (com.baijiayun.livecore): the room's document state for the PPT view.
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;

import java.util.HashMap;
import java.util.Map;

public class LPAnimPPTReceivePresenter {
    public final Map<String, String> cache = new HashMap<>();
    public LPResRoomDocAllModel docAllModel;
    public String docId;
    public LPAnimPPTView view;

    public LPAnimPPTReceivePresenter(LPAnimPPTView view, String docId) {
        this.view = view;
        this.docId = docId;
    }
}
