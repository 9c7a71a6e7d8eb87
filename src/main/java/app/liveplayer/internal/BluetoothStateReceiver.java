/*
 * Reports whether opening audio recording failed to the player's listener, once the recording
 * component signals its result. The recorder calls onAudioDataError with a flag.
 */
package app.liveplayer.internal;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixtavan.baijiashilian.liveplayer.FileLog;
import com.ixtavan.baijiashilian.liveplayer.LivePlayer;

public class BluetoothStateReceiver extends BroadcastReceiver {
    /**
     * The player whose shared audioManager is switched.
     */
    public final LivePlayer player;

    public BluetoothStateReceiver(LivePlayer livePlayer) {
        player = livePlayer;
    }

    @TargetApi(11)
    @Override
    public void onReceive(Context context, Intent intent) {

        // Only connection-state broadcasts are handled. A missing extra defaults to
        // STATE_DISCONNECTED, so it takes the disconnect branch.
        if (context != null && intent.getAction().equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
            // Read once here and captured by the lambda. A later broadcast does not change what
            // this task does; it posts a task of its own.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothProfile.STATE_DISCONNECTED);
            // the new state is handled 2 seconds later, and the main thread is not held meanwhile
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    Log.d(LivePlayer.TAG, "onReceive: bluetooth connected");
                    FileLog.d(LivePlayer.class, LivePlayer.TAG, "onReceive: bluetooth connected.");
                    // 蓝牙耳机连接，则关闭扬声器， 并开启SCO音频通道
                    player.audioManager.stopBluetoothSco();
                    // SCO is stopped before it is started, so the link is restarted even if it was
                    // already running. Starting alone would leave a running link as it was.
                    player.audioManager.startBluetoothSco();
                    // SCO routing is turned on and the speaker off together, so the call audio
                    // leaves the speaker.
                    player.audioManager.setBluetoothScoOn(true);
                    player.audioManager.setSpeakerphoneOn(false);
                } else if (state == BluetoothProfile.STATE_CONNECTING) {
                    // Connecting, disconnecting and error states only write logs and leave the
                    // routing as it is.
                    Log.d(LivePlayer.TAG, "onReceive: bluetooth connecting");
                    FileLog.d(LivePlayer.class, LivePlayer.TAG, "onReceive: bluetooth connecting.");
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.d(LivePlayer.TAG, "onReceive: bluetooth disconnected");
                    FileLog.d(LivePlayer.class, LivePlayer.TAG, "onReceive: bluetooth disconnected.");
                    // This is the reverse of the connected branch: SCO routing is off and audio
                    // goes back to the speakerphone.
                    player.audioManager.setBluetoothScoOn(false);
                    player.audioManager.setSpeakerphoneOn(true);
                } else if (state == BluetoothProfile.STATE_DISCONNECTING) {
                    Log.e(LivePlayer.TAG, "onReceive: bluetooth disconnecting");
                    FileLog.d(LivePlayer.class, LivePlayer.TAG, "onReceive: bluetooth disconnecting.");
                } else if (state == BluetoothAdapter.ERROR) {
                    Log.e(LivePlayer.TAG, "onReceive: bluetooth error");
                    FileLog.d(LivePlayer.class, LivePlayer.TAG, "onReceive: bluetooth error.");
                }
            }, 2000);
        }
    }

}
