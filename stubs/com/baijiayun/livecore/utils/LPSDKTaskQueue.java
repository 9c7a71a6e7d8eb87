// Stand-in for the live-class SDK's task queue: its listener, its task and retry (the queue itself is not run here).
package com.baijiayun.livecore.utils;

public class LPSDKTaskQueue {
    public int retries;

    public void retry() { retries++; }

    public interface LPTaskQueueListener {
        void onTaskQueueShouldStart(LPSDKTaskQueue queue);

        boolean areYouNeedPauseTheTaskQueue(LPSDKTaskQueue queue, TaskItem item);

        void onTaskQueueFinished(LPSDKTaskQueue queue);
    }

    public abstract static class TaskItem<T> {
        public Throwable error;

        public Throwable getError() { return error; }
    }
}
