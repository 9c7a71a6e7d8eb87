// Stand-in for the RTC SDK's encoded video frame record.
package com.netease.nrtc.video;

public class EncodedFrame {
    public byte frameType;
    public byte keyFrameSeq;
    public byte temporalId;
    public int flags;
    public int dataLen;
    public int width;
    public int height;
    public int rotation;
    public boolean keyFrame;
    public byte[] data;
    public long timestamp;
}
