/*
 * Rx Action run when a speak-apply countdown ends: it cancels the pending speak apply on the
 * speak-queue view model and then tells the countdown listener about the timeout.
 */
package app.live.handlers;

import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.livecore.viewmodels.impl.LPSpeakQueueViewModel;

import io.reactivex.functions.Action;

public class SpeakApplyTimeoutAction implements Action {
    public final LPSpeakQueueViewModel speakQueueViewModel;
    public final OnSpeakApplyCountDownListener countDownListener;

    public SpeakApplyTimeoutAction(LPSpeakQueueViewModel speakQueueViewModel, OnSpeakApplyCountDownListener countDownListener) {
        this.speakQueueViewModel = speakQueueViewModel;
        this.countDownListener = countDownListener;
    }

    @Override
    public void run() {
        // Cancellation happens even without a listener; a null listener only skips the onTimeOut
        // notice.
        speakQueueViewModel.cancelSpeakApply();
        if (countDownListener != null) {
            countDownListener.onTimeOut();
        }
    }
}
