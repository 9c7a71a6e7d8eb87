// Stands in for the live-class SDK's LPSDKTaskQueue (com.baijiayun.livecore): its task item and the item's listener.
package com.baijiayun.livecore.utils;

public class LPSDKTaskQueue {
    public interface LPTaskItemListener {
    }

    public abstract static class TaskItem<T> implements Runnable {
        public final LPTaskItemListener listener;

        public TaskItem(LPTaskItemListener listener) {
            this.listener = listener;
        }
    }
}
