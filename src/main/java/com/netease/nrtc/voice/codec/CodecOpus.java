/*
 * Builds Opus settings. The constructor fixes bitrate, complexity, DTX and VBR from the sample
 * rate, and the static factories choose 48000 or 16000 Hz, one or two encode channels, and a
 * packet time of 20, 40 or 60 ms.
 */
package com.netease.nrtc.voice.codec;

import com.netease.nrtc.base.Trace;

/**
 * opus 参数
 */

public class CodecOpus extends CodecInst {

    public CodecOpus(int sampleRate,int channel,int ptimeInMs){
        codecType = 4;
        this.sampleRate = sampleRate;
        channels = 1;//单声道
        // Any rate above 16000 gets 64000 bit/s, so fullband 48000 gives 64000 and 16000 gives
        // 20000.
        bitRate = sampleRate>16000?64000:20000;//直接给
        // Samples per packet at the chosen rate, e.g. 48000*20/1000 = 960, or 16000*60/1000 = 960.
        frameSize = (short)(this.sampleRate*ptimeInMs/1000);
        complexity = 5;//默认值
        encodeChannels = channel;
        fec = false;//不使用fec
        dtx = true;//使用dtx
        maxPlaybackRate = sampleRate;
        vbr = true;//使用变码率
    }

    public static CodecOpus createForMusic(boolean fullBands,boolean music){
        if (music){
            return create20ms(fullBands,true);
        } else {
            return create60ms(fullBands,false);
        }
    }

    /**
     * @param fullBands 是否使用48K的带宽
     * @param music 是否有立体声
     */
    public static CodecOpus create20ms(boolean fullBands, boolean music){
        Trace.debug("CodecOpusInst",-1,"create codec 20ms, music:"+music);
        return new CodecOpus(fullBands?48000:16000,music?2:1,20);
    }

    public static CodecOpus create40ms(boolean fullBands, boolean music){
        Trace.debug("CodecOpusInst",-1,"create codec 40ms, music:"+music);
        return new CodecOpus(fullBands?48000:16000,music?2:1,40);
    }

    public static CodecOpus create60ms(boolean fullBands, boolean music){
        Trace.debug("CodecOpusInst",-1,"create codec 60ms, music:"+music);
        return new CodecOpus(fullBands?48000:16000,music?2:1,60);
    }

    public static CodecOpus createForPtime(int ptime, boolean fullBand, boolean music){
        if (ptime == 20)
            return create20ms(fullBand,music);
        if (ptime == 40)
            return create40ms(fullBand,music);
        if (ptime == 60)
            return create60ms(fullBand,music);
        // Values other than 20, 40 and 60 snap to 40 or 60 ms: ptime 10 or 30 gives 40 ms, and 50
        // or 100 gives 60 ms.
        if (ptime<40)
            return create40ms(fullBand,music);
        return create60ms(fullBand,music);
    }
}
