// Stand-in for the live-class SDK's message that clears the whiteboard cache.
package com.baijiayun.livecore.models.roomresponse;

public class LPMockClearCacheModel {
}
