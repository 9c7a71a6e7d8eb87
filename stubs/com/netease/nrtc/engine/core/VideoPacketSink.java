// Stand-in for the RTC SDK's engine link that video packets go to (kept here in order, with their flags).
package com.netease.nrtc.engine.core;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoPacketSink {
    public final List<byte[]> packets = new CopyOnWriteArrayList<>();
    public final List<Integer> flags = new CopyOnWriteArrayList<>();

    public void sendVideoPacket(byte[] data, int length, int flag) {
        packets.add(Arrays.copyOf(data, length));
        flags.add(flag);
    }
}
