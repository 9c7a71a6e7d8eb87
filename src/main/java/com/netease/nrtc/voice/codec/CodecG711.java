/*
 * Builds G.711 settings for mono 8000 Hz audio, where frameSize is samples per packet, e.g.
 * 8000*30/1000 = 240. createForPtime maps any ptime up to 40 to 30 ms and anything above to 60 ms.
 */
package com.netease.nrtc.voice.codec;

import com.netease.nrtc.base.Trace;

/**
 * g711参数
 */

public class CodecG711 extends CodecInst {

    public CodecG711(int sampleRate,int ptimeInMs){
        codecType = 2;
        this.sampleRate = sampleRate;
        channels = 1;//单声道
        bitRate = 0;//不需要
        frameSize = (short)(this.sampleRate*ptimeInMs/1000);
    }

    public static CodecG711 createForPtime(int ptime){
        if (ptime<=40)
            return new CodecG711(8000,30);
        return new CodecG711(8000,60);
    }

    public static CodecG711 create60ms(){
        Trace.debug("CodecG711Inst_J",-1,"create codec 60ms");
        return new CodecG711(8000,60);
    }
}
