// Stand-in for the RTC SDK's proximity sensor: reports near/far from the platform sensor while enabled.
package com.netease.nrtc.voice.device.routing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ProximitySensor implements SensorEventListener {
    public interface ProximitySensorListener {
        boolean isProximityEnabled();

        void onProximityChanged(boolean near);
    }

    private final SensorManager sensorManager;
    private final ProximitySensorListener listener;

    public ProximitySensor(Context context, ProximitySensorListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener.isProximityEnabled()) {
            listener.onProximityChanged(event.values[0] < event.sensor.getMaximumRange());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
