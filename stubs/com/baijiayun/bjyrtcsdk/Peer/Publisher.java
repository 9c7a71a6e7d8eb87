// Stand-in for the RTC SDK's Publisher (com.baijiayun.bjyrtcsdk.Peer): the publishing peer.
package com.baijiayun.bjyrtcsdk.Peer;

import com.baijiayun.bjyrtcsdk.Stream.AbstractStream;

import org.webrtc.IceCandidate;

import java.io.BufferedInputStream;
import java.io.File;

public class Publisher extends Peer {
    public enum PUBLISH_STATE {UNPUBLISHED, PUBLISHING, PUBLISHED, UNPUBLISHING}

    public static class PeerHandler {
        public final Publisher owner;

        public PeerHandler(Publisher owner) {
            this.owner = owner;
        }
    }

    public static class SdpHandler {
        public final Publisher owner;

        public SdpHandler(Publisher owner) {
            this.owner = owner;
        }
    }

    public PublisherObserver mObserver;
    public PUBLISH_STATE mPubState = PUBLISH_STATE.UNPUBLISHED;
    public File file;
    public FileState fileState = FileState.FREE;
    public double fileSize;
    public BufferedInputStream bufferedInputStream;
    public int mFpsSendFreezeCount;
    public AbstractStream localStream;

    public AbstractStream getLocalStream() {
        return localStream;
    }

    public void sendFileInternal() {
    }

    public void sendLocalCandidate(IceCandidate candidate) {
    }
}
