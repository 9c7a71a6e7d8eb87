package com.netease.nim.uikit.common.framework;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public class RejectedExecutionHandlerImpl implements RejectedExecutionHandler {
    public final static Logger LOGGER = Logger.getLogger(String.valueOf(RejectedExecutionHandlerImpl.class));

    // Drops the oldest queued task and retries the rejected one while the executor is running.
    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        LOGGER.info(runnable.toString());
        // After shutdown the rejected task is only logged and dropped.
        if (!executor.isShutdown()) {
            // Discards the queue head without running it; the retry can be rejected again and
            // re-enter here.
            executor.getQueue().poll();
            executor.execute(runnable);
        }
    }
}
