/*
 * Consumer for a stream of Long ticks, such as a timer, that calls retry() on the given task queue
 * on every tick, ignoring the tick value.
 */
package app.live.handlers;

import com.baijiayun.livecore.utils.LPSDKTaskQueue;

import io.reactivex.functions.Consumer;

public final class TaskQueueRetryConsumer implements Consumer<Long> {
   private final LPSDKTaskQueue taskQueue;

   @Override
   public final void accept(Long tick) {
      this.taskQueue.retry();
   }

   public TaskQueueRetryConsumer(LPSDKTaskQueue taskQueue) {
      this.taskQueue = taskQueue;
   }
}
