/*
 * Listens for shape events from ShapeVM and acts only on updates to the shape whose id is "laser".
 * It rebuilds the layer's laser shape at the layer's current size, shows it, and arms a
 * three-second timer whose LaserExpiryConsumer hides it again. Every other shape callback is a
 * no-op.
 */
package whiteboard.laser;

import com.baijiayun.livecore.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeSingleModel;
import com.baijiayun.livecore.ppt.util.LPShapeConverter;
import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer;
import com.baijiayun.livecore.ppt.whiteboard.shape.LaserShape;
import com.baijiayun.livecore.utils.LPRxUtils;
import com.baijiayun.livecore.viewmodels.impl.ShapeVM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LaserShapeReceiver implements ShapeVM.LPShapeReceiverListener {

    public final LaserShapeLayer layer;

    public LaserShapeReceiver(LaserShapeLayer layer) {
        this.layer = layer;
    }

    @Override
    public void appendShape(LPResRoomShapeSingleModel lpResRoomShapeSingleModel) {

    }

    @Override
    public void updateShapeInfo(LPResRoomShapeSingleModel lpResRoomShapeSingleModel) {
        // The literal goes first in equals, so a model whose shape id is null fails the test
        // instead of throwing; other shape ids are ignored.
        if ("laser".equals(lpResRoomShapeSingleModel.shape.id)) {
            // The cast assumes the converter returns a LaserShape for a laser model, and the shape
            // is built against the layer's current width and height.
            layer.laserShape = (LaserShape) LPShapeConverter.getShapeFromModel(lpResRoomShapeSingleModel.shape, layer.getWidth(), layer.getHeight(), 0, 0);
            layer.laserShape.setValid(true);
            layer.invalidate();
            // The previous timer is disposed before a new one is armed, so the pointer stays
            // visible until three seconds after the latest update. For example, updates at 0 s and
            // 2 s hide it at 5 s, not at 3 s.
            LPRxUtils.dispose(layer.timer);
            // Delivered on the main thread because the consumer hides the laser and invalidates a view.
            layer.timer = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LaserExpiryConsumer(layer));
        }
    }

    @Override
    public void updateShape(LPResRoomShapeMultipleModel lpResRoomShapeMultipleModel) {

    }

    @Override
    public void deleteShape(LPResRoomShapeDelModel lpResRoomShapeDelModel) {

    }

    @Override
    public void drawAllShape(LPResRoomShapeMultipleModel lpResRoomShapeMultipleModel) {

    }

    @Override
    public void deleteAllShape(LPResRoomShapeDelModel lpResRoomShapeDelModel) {

    }

    @Override
    public void deleteAllShape(LPMockClearCacheModel lpMockClearCacheModel) {

    }
}
