/*
 * A task item for the SDK task queue whose run does nothing; only the listener reaches the base
 * class.
 */
package app.misc.callbacks;

import com.baijiayun.livecore.utils.LPSDKTaskQueue;

public class EmptyTaskItem extends LPSDKTaskQueue.TaskItem<Object> {

    public EmptyTaskItem(LPSDKTaskQueue lpTaskQueue, LPSDKTaskQueue.LPTaskItemListener listener) {
        super(listener);
    }

    @Override
    public void run() {

    }
}
