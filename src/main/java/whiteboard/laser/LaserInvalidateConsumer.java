/*
 * On each tick, redraws the laser layer held by the given receiver; the tick value is unused and
 * no state changes.
 */
package whiteboard.laser;

import io.reactivex.functions.Consumer;

public class LaserInvalidateConsumer implements Consumer<Long> {

    public final LaserShapeReceiver listener;

    public LaserInvalidateConsumer(LaserShapeReceiver listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Long tick) {
        listener.layer.invalidate();
    }
}
