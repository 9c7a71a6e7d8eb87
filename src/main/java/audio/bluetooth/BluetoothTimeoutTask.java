/*
 * Runnable that, when run on whatever thread or handler it is posted to, calls bluetoothTimeout on
 * the bluetooth manager it was built with.
 */
package audio.bluetooth;

import com.baijiayun.bjyrtcsdk.AppRTCAudio.AppRTCBluetoothManager;

public class BluetoothTimeoutTask implements Runnable {

    public final AppRTCBluetoothManager manager;

    public BluetoothTimeoutTask(AppRTCBluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.bluetoothTimeout();
    }
}
