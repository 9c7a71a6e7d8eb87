/*
 * Holds lookup tables from the ordinals of two RTC enums to small case numbers: user actions map
 * to 1 to 3 and down-stream statuses to 1 to 5. Each entry is set in its own try block, so a
 * missing enum constant raises a NoSuchFieldError that is caught. That slot then stays 0 and class
 * initialization does not fail.
 */
package app.live.recorder;

import com.baijiayun.livecore.wrapper.model.LPRTCDownStreamStatus;
import com.baijiayun.livecore.wrapper.model.LPRTCUserAction;

public class RtcEnumSwitchMap {
    /**
     * Sized from values() so every ordinal is a valid index, and unlisted constants read as 0.
     */
    public static final int[] caseByUserAction = new int[LPRTCUserAction.values().length];
    public static final int[] caseByDownStreamStatus;

    static {
        try {
            caseByUserAction[LPRTCUserAction.PLAY_AUDIO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByUserAction[LPRTCUserAction.PLAY_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByUserAction[LPRTCUserAction.PLAY_CLOSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        caseByDownStreamStatus = new int[LPRTCDownStreamStatus.values().length];
        try {
            caseByDownStreamStatus[LPRTCDownStreamStatus.PUBLISHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByDownStreamStatus[LPRTCDownStreamStatus.UNSUBSCRIBING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByDownStreamStatus[LPRTCDownStreamStatus.SUBSCRIBING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByDownStreamStatus[LPRTCDownStreamStatus.SUBSCRIBED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseByDownStreamStatus[LPRTCDownStreamStatus.SUBSCRIBING_AUDIO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
