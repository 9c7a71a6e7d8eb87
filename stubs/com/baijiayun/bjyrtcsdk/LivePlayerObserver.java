// Stand-in for the RTC SDK's LivePlayerObserver (com.baijiayun.bjyrtcsdk): the player's events.
package com.baijiayun.bjyrtcsdk;

import com.baijiayun.bjyrtcsdk.Common.Errors;

public interface LivePlayerObserver {
    void cameraSwitchDone(boolean bFrontCamera);
    void dispose();
    void error(Errors errors);
    void played();
    void ready();
}
