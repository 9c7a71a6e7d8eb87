/*
 * Runs a Callable, stores its result or its thrown Exception in the given holders, and then counts
 * down the latch so a waiting thread can read them.
 */
package app.liveplayer.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Callable Task
 */
public final class CallableTask implements Runnable {

    public final ResultHolder resultHolder;
    public final Callable callable;
    public final ErrorHolder errorHolder;
    public final CountDownLatch latch;

    public CallableTask(ResultHolder resultHolder, Callable callable, ErrorHolder errorHolder, CountDownLatch latch) {
        this.resultHolder = resultHolder;
        this.callable = callable;
        this.errorHolder = errorHolder;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            // Only Exception is caught, but the finally block releases the latch in every case, so
            // a thread waiting on it is not left blocked by a failed task.
            resultHolder.value = callable.call();
        } catch (Exception e) {
            errorHolder.error = e;
        } finally {
            latch.countDown();
        }
    }
}
