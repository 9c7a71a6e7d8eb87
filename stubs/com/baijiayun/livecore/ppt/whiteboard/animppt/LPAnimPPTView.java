// Stand-in for the live-class SDK's animated PPT view: the page it shows.
package com.baijiayun.livecore.ppt.whiteboard.animppt;

public class LPAnimPPTView {
    public int page;
    public boolean destroyed;

    public void gotoPage(int page) { this.page = page; }

    public void destroy() { destroyed = true; }
}
