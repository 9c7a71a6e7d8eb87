// Stands in for the live-class SDK's LPSDKTaskQueue (com.baijiayun.livecore): its listeners, its task item and retry (the queue itself is not run here).
package com.baijiayun.livecore.utils;

public class LPSDKTaskQueue {
    public int retries;

    public void retry() { retries++; }

    public interface LPTaskItemListener {
    }

    public interface LPTaskQueueListener {
        void onTaskQueueShouldStart(LPSDKTaskQueue queue);

        boolean areYouNeedPauseTheTaskQueue(LPSDKTaskQueue queue, TaskItem item);

        void onTaskQueueFinished(LPSDKTaskQueue queue);
    }

    public abstract static class TaskItem<T> implements Runnable {
        public LPTaskItemListener listener;
        public Throwable error;

        public TaskItem() {
        }

        public TaskItem(LPTaskItemListener listener) {
            this.listener = listener;
        }

        public Throwable getError() { return error; }
    }
}
