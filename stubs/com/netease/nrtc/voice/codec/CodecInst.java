// Stand-in for the RTC SDK's audio codec parameter record.
package com.netease.nrtc.voice.codec;

public class CodecInst {
    public int codecType;
    public int sampleRate;
    public int channels;
    public int bitRate;
    public int complexity;
    public int encodeChannels;
    public int maxPlaybackRate;
    public short frameSize;
    public boolean fec;
    public boolean dtx;
    public boolean vbr;
}
