// Stand-in for the live-class SDK's whiteboard: an image view that can be torn down.
package com.baijiayun.livecore.ppt.whiteboard;

import android.content.Context;
import android.widget.ImageView;

public class Whiteboard extends ImageView {
    public boolean destroyed;

    public Whiteboard(Context context) {
        super(context);
    }

    public void destroy() {
        setImageDrawable(null);
        destroyed = true;
    }
}
