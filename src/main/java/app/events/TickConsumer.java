/*
 * Rx consumer that calls onTick on its IntervalTask once for each emitted item; items must be
 * Long, or the cast throws.
 */
package app.events;

import com.baijiayun.livecore.network.IntervalTask;

import io.reactivex.functions.Consumer;

public class TickConsumer implements Consumer{
    public final IntervalTask task;
    public TickConsumer(IntervalTask task) {
        this.task = task;
    }

    @Override
    public void accept(Object it) {
        Long tick = (Long)it;
        this.task.onTick();
    }
}
