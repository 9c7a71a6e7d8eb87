// Stand-in for the RTC SDK's thread guard: remembers the thread it is attached to and checks later calls run there.
package com.netease.nrtc.base.thread;

public class ThreadHelper {
    private volatile Thread thread;

    public void attachCurrentThread() {
        thread = Thread.currentThread();
    }

    public void checkThread() {
        if (thread == null) {
            thread = Thread.currentThread();
        } else if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Wrong thread " + Thread.currentThread().getName());
        }
    }
}
