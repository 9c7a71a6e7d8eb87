package app.live.recorder;

import com.baijiayun.livecore.wrapper.model.LPRTCDownStreamStatus;
import com.baijiayun.livecore.wrapper.model.LPRTCUserAction;

// app.live.recorder.RtcEnumSwitchMap
public class RtcEnumSwitchMap {
    /**
     * Maps each enum ordinal to a 1-based case number for switch statements. A slot left at 0
     * matches no case.
     */
    public static final int[] $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCUserAction = new int[LPRTCUserAction.values().length];
    public static final int[] $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCDownStreamStatus;

    static {
        // Each entry is guarded separately. If a constant is missing from the enum at run time,
        // only its slot stays 0, and class initialization still succeeds.
        try {
            $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCUserAction[LPRTCUserAction.PLAY_AUDIO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCUserAction[LPRTCUserAction.PLAY_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCUserAction[LPRTCUserAction.PLAY_CLOSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The status enum gets the same treatment, numbered 1 to 5 in the order below.
        $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCDownStreamStatus = new int[LPRTCDownStreamStatus.values().length];
        try {
            $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCDownStreamStatus[LPRTCDownStreamStatus.PUBLISHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCDownStreamStatus[LPRTCDownStreamStatus.UNSUBSCRIBING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCDownStreamStatus[LPRTCDownStreamStatus.SUBSCRIBING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCDownStreamStatus[LPRTCDownStreamStatus.SUBSCRIBED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baijiayun$livecore$wrapper$model$LPRTCDownStreamStatus[LPRTCDownStreamStatus.SUBSCRIBING_AUDIO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
