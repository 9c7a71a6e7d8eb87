/*
 * Builds iLBC settings for mono 8000 Hz audio with frames of 240 samples (30 ms) or 480 samples
 * (60 ms). createForPtime picks 30 ms for any ptime up to 40 and 60 ms otherwise, and each factory
 * logs its choice.
 */
package com.netease.nrtc.voice.codec;

import com.netease.nrtc.base.Trace;

/**
 * ilbc 参数
 */

public class CodecIlbc extends CodecInst {

    public CodecIlbc(int sampleRate,int ptimeInMs){
        codecType = 5;
        this.sampleRate = sampleRate;
        channels = 1;//单声道
        bitRate = 0;//不需要
        frameSize = (short)(this.sampleRate*ptimeInMs/1000);
    }

    public static CodecIlbc createForPtime(int ptime){
        if (ptime<=40)
            return create30ms();
        return create60ms();
    }

    public static CodecIlbc create60ms(){
        Trace.debug("CodecILBCInst_J",-1,"create codec 60ms");
        return new CodecIlbc(8000,60);
    }

    public static CodecIlbc create30ms(){
        Trace.debug("CodecILBCInst_J",-1,"create codec 30ms");
        return new CodecIlbc(8000,30);
    }
}
