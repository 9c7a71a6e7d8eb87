// Stand-in for the live-class SDK's R: its two resources, which the app's res/ holds.
package com.baijiayun.livecore;

public final class R {
    public static final class drawable {
        public static final int live_bg_ppt_place_holder = com.mimedex.jiazhongxiao.R.drawable.live_bg_ppt_place_holder;
    }

    public static final class color {
        public static final int lp_ppt_bg = com.mimedex.jiazhongxiao.R.color.lp_ppt_bg;
    }
}
