// Stand-in for the player SDK's MediaCodecVideoEncoder (com.ixtavan.baijiashilian.liveplayer): the encoder's codec.
package com.ixtavan.baijiashilian.liveplayer;

import android.media.MediaCodec;

public class MediaCodecVideoEncoder {
    public static final String TAG = "MediaCodecVideoEncoder";

    public MediaCodec mediaCodec;
}
