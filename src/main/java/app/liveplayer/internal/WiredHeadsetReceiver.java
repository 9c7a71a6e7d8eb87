/*
 * Re-routes the player's audio each time a wired-headset broadcast arrives. With a headset, it
 * turns the speaker off, applies one echo-cancellation setting and raises the volume. Without a
 * headset or A2DP Bluetooth, it goes back to normal mode, speaker on, with another
 * echo-cancellation setting.
 */
package app.liveplayer.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.ixtavan.baijiashilian.liveplayer.FileLog;
import com.ixtavan.baijiashilian.liveplayer.LivePlayer;

public class WiredHeadsetReceiver extends BroadcastReceiver {

    public final LivePlayer player;

    public WiredHeadsetReceiver(LivePlayer livePlayer) {
        player = livePlayer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The branch follows the current AudioManager state, not the intent's extras, so any
        // delivered broadcast makes the routing be checked again.
        if (player.audioManager.isWiredHeadsetOn()) {
            Log.d(LivePlayer.TAG, "onReceive: wiredHead on, speaker off");
            FileLog.d(LivePlayer.class, LivePlayer.TAG, "onReceive: wiredHead on, speaker off.");
            // 插入耳机后关闭扬声器
            player.audioManager.setSpeakerphoneOn(false);
            // Differs from the unplugged setting only in its second argument, 2 instead of 4.
            player.setAecParameters(4, 2, 5);
            player.audioManager.setStreamVolume(LivePlayer.audioMode, -1, 0);
            // The current volume is read back after the -1 write, and that value is what the
            // midpoint below uses.
            int curVolume = player.audioManager.getStreamVolume(LivePlayer.audioMode);
            int totalVolume = player.audioManager.getStreamMaxVolume(LivePlayer.audioMode);

            // Sets the volume halfway between current and maximum, with integer division. For
            // example, 3 and 15 give 9.
            player.audioManager.setStreamVolume(LivePlayer.audioMode, (curVolume+totalVolume)/2, 0);
        } else if(!player.audioManager.isBluetoothA2dpOn()) {
            Log.d(LivePlayer.TAG, "onReceive: bluetooth off, speaker on");
            FileLog.d(LivePlayer.class, LivePlayer.TAG, "onReceive: bluetooth off, speaker on.");
            player.audioManager.setMode(AudioManager.MODE_NORMAL);
            // 拔掉耳机后open扬声器
            player.audioManager.setSpeakerphoneOn(true);

            player.setAecParameters(4, 4, 5);
        }
    }
}
