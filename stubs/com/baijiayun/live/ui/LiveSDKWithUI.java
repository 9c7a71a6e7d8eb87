// Stand-in for the live-class UI SDK's entry (com.baijiayun.live.ui.LiveSDKWithUI): opens a plain room screen for a room code.
package com.baijiayun.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class LiveSDKWithUI {
    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    public static void enterRoom(Context context, String code, String name, String avatar, LiveSDKEnterRoomListener listener) {
        if (code == null || code.isEmpty()) {
            listener.onError("room code is empty");
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class)
                .putExtra("code", code)
                .putExtra("name", name);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
