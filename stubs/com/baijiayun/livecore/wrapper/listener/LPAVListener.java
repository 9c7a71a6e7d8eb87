// Stand-in for the live-class SDK's audio/video listener.
package com.baijiayun.livecore.wrapper.listener;

import com.baijiayun.livecore.context.LPConstants;

public interface LPAVListener {
    void onPlayLag(String uid, int lagTime);

    void onAVSpeechLevelReport(int level);

    void onAVAudioData(byte[] data);

    void onPlaySwitch(String uid, LPConstants.LPLinkType linkType, LPConstants.LPMediaType mediaType, int code);

    void onOpenAudioRecordFailed(boolean isAudioError);

    void onOpenCameraFailed(boolean isVideoError);

    void onAVConnectFailed(String errMsg);

    void onAVPlayFailed(String errMsg);
}
