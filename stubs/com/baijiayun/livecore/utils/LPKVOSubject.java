// Stand-in for the live-class SDK's observable value: the last value set.
package com.baijiayun.livecore.utils;

public class LPKVOSubject<T> {
    private volatile T parameter;

    public LPKVOSubject() {
    }

    public LPKVOSubject(T parameter) {
        this.parameter = parameter;
    }

    public T getParameter() { return parameter; }

    public void setParameter(T parameter) { this.parameter = parameter; }
}
