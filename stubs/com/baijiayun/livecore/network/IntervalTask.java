// Stands in for the live-class SDK's IntervalTask (com.baijiayun.livecore): work done on each tick of an interval.
package com.baijiayun.livecore.network;

public interface IntervalTask {
    void onTick();
}
