/*
 * Runs on the signalling executor when a message's resend timer fires, and chooses between one
 * more send and giving up.
 */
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
        // Taking the entry out first means an already fully acked message finds nothing here and
        // its chain ends. A resend puts a fresh entry back through sendAndSchedule.
        RtcSignalling.ResendTask pending = signalling.pendingMessages.remove(message.serial);
        if (pending != null) {
            RtcSignalling.Message pendingMessage = pending.message;
            // Example: with retryCount 2, the first two timeouts resend and the third only logs.
            if (pendingMessage.retryCount > 0) {
                pendingMessage.retryCount--;
                signalling.sendAndSchedule(this.message);
            } else {
                Trace.info("RtcSignalling", -1, new StringBuilder().append("timeout -> { c:").append(this.message.command).append("").append(this.message.serial).append("").append(this.message.broadcast ? 0L : this.message.receivers.get(0)).append("").toString());
            }
        }
    }
}
