// Stand-in for the RTC SDK's Bluetooth audio manager: counts the SCO connects that timed out.
package com.baijiayun.bjyrtcsdk.AppRTCAudio;

public class AppRTCBluetoothManager {
    public int timeouts;

    public void bluetoothTimeout() { timeouts++; }
}
