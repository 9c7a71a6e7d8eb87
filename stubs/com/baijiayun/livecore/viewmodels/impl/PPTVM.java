// Stand-in for the live-class SDK's PPT view-model interface: the fragment it tells of page changes.
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;

public interface PPTVM {
    interface LPPPTFragmentInterface {
        void updatePCPage(LPResRoomPageChangeModel model, boolean isSelf);
    }
}
