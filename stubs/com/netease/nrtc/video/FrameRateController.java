// Stand-in for the RTC SDK's frame-rate control: drops captured frames beyond the target rate within each second.
package com.netease.nrtc.video;

import android.os.SystemClock;

import java.util.ArrayDeque;

public class FrameRateController {
    private int targetFps;
    private final ArrayDeque<Long> input = new ArrayDeque<>();
    private final ArrayDeque<Long> output = new ArrayDeque<>();

    public synchronized void setTargetFps(int fps) {
        targetFps = fps;
    }

    public synchronized int getTargetFps() {
        return targetFps;
    }

    public synchronized void onFrameCaptured() {
        input.add(trim(input));
    }

    public synchronized boolean shouldDrop() {
        long now = trim(output);
        if (targetFps > 0 && output.size() >= targetFps) {
            return true;
        }
        output.add(now);
        return false;
    }

    public synchronized int getInputFps() {
        trim(input);
        return input.size();
    }

    public synchronized int getOutputFps() {
        trim(output);
        return output.size();
    }

    private long trim(ArrayDeque<Long> times) {
        long now = SystemClock.elapsedRealtime();
        while (!times.isEmpty() && now - times.peekFirst() >= 1000) {
            times.pollFirst();
        }
        return now;
    }
}
