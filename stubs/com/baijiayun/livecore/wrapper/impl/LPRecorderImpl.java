// Stand-in for the live-class SDK's recorder: publishing state, link type and the native player's tracks.
package com.baijiayun.livecore.wrapper.impl;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.launch.LPRoomInfo;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.utils.LPKVOSubject;
import com.baijiayun.livecore.viewmodels.debug.DebugSwitchEvent;
import com.ixtavan.baijiashilian.liveplayer.LivePlayer;

import io.reactivex.subjects.PublishSubject;

public class LPRecorderImpl {
    public final String TAG = getClass().getSimpleName();
    public LivePlayer livePlayer;
    public DebugSwitchEvent linkSwitchEvent;
    /** The publishing address; cleared to be built again. */
    public Object publishAddress;
    /** Audio is muted. */
    public boolean audioMuted;
    /** Asks for the camera: true attaches video, false detaches it. */
    public LPKVOSubject<Boolean> videoAttachRequest = new LPKVOSubject<>(false);
    public LPKVOSubject<byte[]> audioData = new LPKVOSubject<>();
    public LPRoomInfo roomInfo = new LPRoomInfo();
    public Object mY;
    public Object mZ;
    public PublishSubject<LPResRoomMediaControlModel> mediaControlSubject = PublishSubject.create();
    public boolean publishing;
    public LPConstants.LPLinkType linkType = LPConstants.LPLinkType.UDP;
    /** Where the last stream was pushed: the link type and the room. */
    public String pushedTo;

    public LPRecorderImpl(LivePlayer livePlayer) {
        this.livePlayer = livePlayer;
    }

    public boolean isPublishing() { return publishing; }

    public void publish() { publishing = true; }

    public void attachAudio() { livePlayer.attachAudio(); }

    public void attachVideo() { livePlayer.attachVideo(); }

    public void detachAudio() { livePlayer.detachAudio(); }

    public boolean isAudioAttached() { return livePlayer.isAudioAttached(); }

    public boolean isVideoAttached() { return livePlayer.isVideoAttached(); }

    public void setLinkType(LPConstants.LPLinkType linkType) { this.linkType = linkType; }

    public LPConstants.LPLinkType getLinkType() { return linkType; }

    /** Stops publishing and drops the tracks. */
    public static void stopPublish(LPRecorderImpl r) {
        r.publishing = false;
        r.livePlayer.detachAudio();
        r.livePlayer.detachVideo();
    }

    public static void setPublishing(LPRecorderImpl r, boolean publishing) { r.publishing = publishing; }

    /** Pushes over TCP. */
    public static void publishOverTcp(LPRecorderImpl r, String roomId, Object z, Object y) { r.pushedTo = "TCP " + roomId; }

    /** Pushes over UDP. */
    public static void publishOverUdp(LPRecorderImpl r, String roomId, Object z, Object y) { r.pushedTo = "UDP " + roomId; }
}
