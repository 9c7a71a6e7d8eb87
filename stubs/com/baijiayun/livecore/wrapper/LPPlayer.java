// Stand-in for the live-class SDK's player interface; the defaults are what a player with no streams answers.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPVideoSizeModel;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.livecore.wrapper.model.LPAVMediaModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface LPPlayer {
    default void enableSpeakerPhone(boolean on) {}

    default Flowable<LPConstants.LPLinkType> getObservableOfLinkType() { return Flowable.empty(); }

    default Observable<LPVideoSizeModel> getObservableOfVideoSizeChange() { return Observable.empty(); }

    default ConcurrentHashMap<String, LPAVMediaModel> getChmUserStream() { return new ConcurrentHashMap<>(); }

    default Map<Object, Object> getStreamInfo(int i) { return new HashMap<>(); }

    default boolean isRemoteAudioAvailable(String uid) { return false; }

    default boolean isRemoteVideoAvailable(String uid) { return false; }

    default boolean isVideoPlaying(String uid) { return false; }

    default boolean switchUdpDownLinkServer() { return false; }

    default boolean setLinkType(LPConstants.LPLinkType linkType) { return false; }

    default LPConstants.LPLinkType getLinkType() { return LPConstants.LPLinkType.UDP; }

    default boolean setLinkTypeTcpWithCdn(String uid) { return false; }

    default void setAspectRatio(LPConstants.LPAspectRatio aspectRatio) {}

    default void mute() {}

    default void unMute() {}

    default void release() {}

    default void replay(String uid) {}

    default void playVideo(String uid, LPVideoView view) {}

    default void playVideo(String uid, LPVideoView view, LPConstants.VideoDefinition definition) {}

    default void playAudio(String uid) {}

    default void playAVClose(String uid) {}

    default void changeVideoDefinition(String uid, LPConstants.VideoDefinition definition) {}

    default LPConstants.VideoDefinition getVideoDefinition(String uid) { return null; }
}
