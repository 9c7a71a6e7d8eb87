// Stand-in for the RTC SDK's Peer (com.baijiayun.bjyrtcsdk.Peer): the state a publisher or subscriber peer shares.
package com.baijiayun.bjyrtcsdk.Peer;

import com.baijiayun.bjyrtcsdk.Common.Configs;
import com.baijiayun.bjyrtcsdk.LivePlayer;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Peer {
    public enum Role {Publisher, Subscriber}

    public enum FileState {FREE, SENDING}

    public enum PEER_STATE {INIT, CREATED, CONNECTED, CLOSED}

    public static class PeerParams {
        public Object jsonData;
        public boolean hasData;
        public List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        public boolean subAudio, subVideo;
    }

    public static class CandidateTypes {
        public boolean host, srflx, relay;

        @Override
        public String toString() {
            return "host:" + host + ", srflx:" + srflx + ", relay:" + relay;
        }
    }

    public PeerConnection mPeerConnection;
    public boolean mClosing;
    public LivePlayer mLivePlayer;
    public SdpObserver mSdpObserver;
    public PeerParams mPeerParams = new PeerParams();
    public String opposite;
    public String mPeerConnectionId;
    public boolean remoteDescriptionSet;
    public final List<IceCandidate> queuedRemoteCandidates = new ArrayList<>();
    public final List<IceCandidate> queuedLocalCandidates = new ArrayList<>();
    public Configs.ConnectState status = Configs.ConnectState.DISCONNECTED;
    public final CandidateTypes candidateTypes = new CandidateTypes();
    public DataChannel dataChannel;
    public PEER_STATE peerState;

    public static byte[] buffer2Bytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    public void updateBitrateRange() {
    }

    public void setPeerState(PEER_STATE state) {
        peerState = state;
    }
}
