/*
 * Timer callback that hides the layer's laser pointer by marking its shape invalid and then
 * redraws the layer; the tick value is ignored.
 */
package whiteboard.laser;

import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer;

import io.reactivex.functions.Consumer;

public class LaserExpiryConsumer implements Consumer<Long> {

    public final LaserShapeLayer layer;

    public LaserExpiryConsumer(LaserShapeLayer layer) {
        this.layer = layer;
    }

    @Override
    public void accept(Long tick) {
        layer.laserShape.setValid(false);
        layer.invalidate();
    }
}
