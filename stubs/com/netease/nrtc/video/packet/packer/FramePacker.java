// Stand-in for the RTC SDK's frame packer: a 16-byte header (version, type, key-frame sequence, temporal id,
// rotation/90, width, height, timestamp) and then the encoded bytes.
package com.netease.nrtc.video.packet.packer;

import com.netease.nrtc.video.EncodedFrame;

import java.nio.ByteBuffer;

public class FramePacker {
    public int pack(EncodedFrame frame, byte[] out, int version) {
        ByteBuffer b = ByteBuffer.wrap(out);
        b.put((byte) version).put(frame.frameType).put(frame.keyFrameSeq).put(frame.temporalId)
                .put((byte) (frame.rotation / 90)).put((byte) frame.flags)
                .putShort((short) frame.width).putShort((short) frame.height)
                .putInt((int) frame.timestamp).putShort((short) 0);
        b.put(frame.data, 0, frame.dataLen);
        return b.position();
    }
}
