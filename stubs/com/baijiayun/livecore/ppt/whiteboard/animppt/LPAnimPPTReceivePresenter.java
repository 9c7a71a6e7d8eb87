// Stand-in for the live-class SDK's animated PPT presenter (a field type only).
package com.baijiayun.livecore.ppt.whiteboard.animppt;

public class LPAnimPPTReceivePresenter {
}
