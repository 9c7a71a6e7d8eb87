// Stand-in for the live-class SDK's whiteboard shape view model: page shape requests and the shape receiver.
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeSingleModel;

public interface ShapeVM {
    void requestPageAllShape(String docId, int page);

    interface LPShapeReceiverListener {
        void appendShape(LPResRoomShapeSingleModel model);

        void updateShapeInfo(LPResRoomShapeSingleModel model);

        void updateShape(LPResRoomShapeMultipleModel model);

        void deleteShape(LPResRoomShapeDelModel model);

        void drawAllShape(LPResRoomShapeMultipleModel model);

        void deleteAllShape(LPResRoomShapeDelModel model);

        void deleteAllShape(LPMockClearCacheModel model);
    }
}
