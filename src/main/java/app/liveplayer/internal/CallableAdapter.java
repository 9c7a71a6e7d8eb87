/*
 * Wraps a Runnable so it can be passed where a Callable is required; call runs it and returns
 * null.
 */
package app.liveplayer.internal;

import java.util.concurrent.Callable;

/**
 * Callable适配器
 */
public final class CallableAdapter implements Callable {

    public final Runnable runnable;

    public CallableAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Object call() throws Exception {
        runnable.run();
        return null;
    }
}
