// Stand-in for the RTC SDK's AbstractStream (com.baijiayun.bjyrtcsdk.Stream): a media stream's id and tracks.
package com.baijiayun.bjyrtcsdk.Stream;

import android.graphics.Bitmap;

import org.webrtc.AudioTrack;
import org.webrtc.VideoTrack;

public class AbstractStream {
    public interface CaptureCallback {
        void onCapture(Bitmap bitmap);
    }

    public final String id;
    public VideoTrack videoTrack;
    public AudioTrack audioTrack;

    public AbstractStream(String id, VideoTrack videoTrack, AudioTrack audioTrack) {
        this.id = id;
        this.videoTrack = videoTrack;
        this.audioTrack = audioTrack;
    }

    public String getId() { return id; }
    public VideoTrack getVideoTrack() { return videoTrack; }
    public AudioTrack getAudioTrack() { return audioTrack; }
}
