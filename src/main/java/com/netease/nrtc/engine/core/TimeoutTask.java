package com.netease.nrtc.engine.core;

import com.netease.nrtc.base.Trace;

/**
 * 消息超时任务，包装重试条件的判断
 */
public class TimeoutTask implements Runnable {
    private final RtcSignalling signalling;
    private final RtcSignalling.Message message;

    public TimeoutTask(RtcSignalling signalling, RtcSignalling.Message message) {
        this.signalling = signalling;
        this.message = message;
    }

    @Override
    public void run() {
        RtcSignalling.ResendTask drop = signalling.pendingMessages.remove(message.serial);
        if (drop != null) {
            RtcSignalling.Message message = drop.message;
            if (message.retryCount > 0) {
                message.retryCount--;
                signalling.sendAndSchedule(this.message);
            } else {
                Trace.info("RtcSignalling", -1, new StringBuilder().append("timeout -> { c:").append(this.message.command).append("").append(this.message.serial).append("").append(this.message.broadcast ? 0L : this.message.receivers.get(0)).append("").toString());
            }
        }
    }
}
