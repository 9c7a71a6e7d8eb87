// Stand-in for the RTC SDK's renderer events.
package com.netease.nrtc.video.render;

public interface RendererEvents {
}
