/*
 * Keeps call audio routed among four numbered devices while a session runs. start() saves the
 * system mode, speakerphone and mute state, requests transient audio focus, applies the profile's
 * audio mode, starts volume logging and the Bluetooth manager, listens for headset-plug broadcasts
 * and can start the proximity sensor. stop() undoes these steps and restores the saved state.
 * Headset broadcasts, setDefaultAudioDevice() and any external caller all reach
 * updateAudioDeviceState(), which rebuilds the available set, starts or stops SCO audio, picks the
 * device and notifies the listener. Most public entry points call HandlerUtil.checkThread(), so
 * they are meant to run on one handler thread.
 */
package com.netease.nrtc.voice.device.routing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.util.Log;

import com.netease.nrtc.base.Preconditions;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.thread.HandlerUtil;
import com.netease.nrtc.engine.core.EngineConfig;
import com.netease.nrtc.utility.BroadcastUtils;
import com.netease.nrtc.voice.device.AudioDeviceHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * RtcAudioManager 管理 audio device: 切换 audio device (earpiece, speakerphone, bluetooth 和 wired headset),
 * 处理与 audio route 变化相关的事件 (比如拔掉耳机).
 */
public final class RtcAudioManager {

    private static final String TAG = "RtcAudioManager";

    /**
     * Guards the lifecycle. start() returns early while RUNNING and stop() returns early unless
     * RUNNING, so repeated calls never register, save or restore twice.
     */
    private enum AudioState {
        UNINITIALIZED,
        RUNNING
    }

    /**
     * AudioDevice 变化的回调接口
     */
    public interface DeviceChangeListener {
        /**
         * 可用 device 或当前的设备变化时会被调用.
         *
         * @param selectedDevice   当前选中的 audio device
         * @param availableDevices 当前可用的 audio devices
         */
        void onAudioDeviceChanged(int selectedDevice, Set<Integer> availableDevices);
    }



    /**
     * Created once in the constructor. Its timer exists only between start() and stop().
     */
    public final VolumeLogger volumeLogger;

    public Context context;
    public AudioManager audioManager;
    public RtcAudioManager.DeviceChangeListener listener;

    public RtcAudioManager.AudioState state;
    public WiredHeadsetReceiver wiredHeadsetReceiver;
    /**
     * Seeded from AudioManager.isWiredHeadsetOn() in start() and then updated by each headset-plug
     * broadcast. It decides whether device 1 or devices 0 and 2 are offered.
     */
    public boolean wiredHeadsetOn = false;
    public BluetoothManager bluetoothManager;

    public ProximitySensor proximitySensor;
    /**
     * Read at call time through the sensor listener's isProximityEnabled(). It is overwritten by
     * start() and setProximityEnabled().
     */
    public boolean proximityEnabled = true;

    public AudioManager.OnAudioFocusChangeListener focusListener;

    // 保存的系统 audio 状态
    public int savedAudioMode = AudioManager.MODE_INVALID;
    public boolean savedSpeakerphoneOn = false;
    public boolean savedMicrophoneMute = false;

    /**
     * A value of -1 means unset. start() fills it only while it is still -1, so a value stored by
     * setDefaultAudioDevice() survives a stop and a restart.
     */
    public int defaultDevice = -1;          // 默认 audio device.
    public int selectedDevice = -1;         // 当前选择的 audio device.
    /**
     * A value of -1 means there is no user choice. handleProximityChanged() then falls back to
     * defaultDevice, and updateAudioDeviceState() treats it as permitting SCO start.
     */
    public int userSelectedDevice = -1;     // 用户当前选择的 audio device.
    /**
     * Replaced with a fresh set on each update. The listener receives this same set object.
     */
    public Set<Integer> availableDevices = new HashSet<>();      // 可用的 audio device.

    /**
     * Registered in start() and unregistered in stop(), so plug events only change routing while
     * the manager runs.
     */
    private class WiredHeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a value of 1 counts as plugged. Any other value, including a missing extra
            // (which defaults to 0), counts as unplugged.
            int state = intent.getIntExtra("state", 0);
            int microphone = intent.getIntExtra("microphone", 0);
            String name = intent.getStringExtra("name");
            Log.d(TAG, "WiredHeadsetReceiver.onReceive: " + "a=" + intent.getAction() + "" + (state == 0 ? "unplugged" : "plugged")
                    + "" + (microphone == 1 ? "" : "") + "" + name + "" + this.isInitialStickyBroadcast());
            // ACTION_HEADSET_PLUG is a sticky broadcast, so this also runs right after
            // registration with the current state, which re-checks the value read in start().
            wiredHeadsetOn = (state == 1);
            updateAudioDeviceState();
        }
    }

    /**
     * 创建 RtcAudioManager
     *
     * @param context context
     */
    public static RtcAudioManager create(Context context) {
        return new RtcAudioManager(context);
    }

    /**
     * Builds the collaborators but starts nothing. defaultDevice is still -1 at this point, so the
     * closing log always prints -1.
     */
    public RtcAudioManager(Context context) {
        Preconditions.checkNotNull(context, "RtcAudioDeviceManager ctor error, context is null");
        Trace.debug(TAG, -1L, "ctor");
        HandlerUtil.checkThread();

        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The Bluetooth manager is given this instance, so it holds a reference back to this
        // object.
        this.bluetoothManager = BluetoothManager.create(context, this);
        this.wiredHeadsetReceiver = new WiredHeadsetReceiver();
        this.state = RtcAudioManager.AudioState.UNINITIALIZED;

        this.volumeLogger = new VolumeLogger(audioManager);

        // The listener reads proximityEnabled each time it is asked, so later changes to the flag
        // apply without recreating the sensor.
        this.proximitySensor = new ProximitySensor(this.context, new ProximitySensor.ProximitySensorListener() {


            @Override
            public boolean isProximityEnabled() {
                return proximityEnabled;
            }

            @Override
            public void onProximityChanged(boolean near) {
                handleProximityChanged(near);
            }
        });

        Trace.info(TAG, -1L, "defaultAudioDevice: " + this.defaultDevice);
    }

    public void start(int defaultDevice, boolean proximityEnabled, RtcAudioManager.DeviceChangeListener listener) {
        Preconditions.checkNotNull(defaultDevice, "RtcAudioDeviceManager start error, default audio device is null");
        Preconditions.checkNotNull(listener, "RtcAudioDeviceManager start error, event callback is null");
        Trace.debug(TAG, -1L, "start");
        HandlerUtil.checkThread();

        // A second start() while running is only logged. The listener and the default from that
        // call are ignored.
        if (this.state == RtcAudioManager.AudioState.RUNNING) {
            Trace.error(TAG, -1L, "AudioManager is already active");
            return;
        }

        Trace.info(TAG, -1L, "AudioManager starts...");
        this.listener = listener;
        this.state = RtcAudioManager.AudioState.RUNNING;

        // This must run before the mode, mute and speaker changes below, so that stop() restores
        // the values from before the call rather than this class's own settings.
        saveAudioState();

        // 检测 wired headset 状态
        this.wiredHeadsetOn = hasWiredHeadset();

        // 创建 focus change 监听
        this.focusListener = (focusChange) -> Trace.debug(TAG, -1L, "onAudioFocusChange: " + AudioDeviceHelper.focusChangeToString(focusChange));


        // 申请音频焦点
        int streamType = AudioProfile.getStreamType();
        // audioSource is used only for the profile log at the end.
        int audioSource = AudioProfile.getAudioSource();
        // The request asks for transient focus on the profile's stream. A refusal is only logged,
        // and routing setup continues anyway.
        int focusResult = audioManager.requestAudioFocus(this.focusListener, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Trace.debug(TAG, -1L, "Audio focus request granted for " + AudioDeviceHelper.streamTypeToString(streamType));
        } else {
            Trace.error(TAG, -1L, "Audio focus request failed");
        }

        // 设置 audio mode
        int audioMode = AudioProfile.getAudioMode();
        Trace.debug(TAG, -1L, "set audio mode: " + AudioDeviceHelper.modeToString(audioMode));
        audioManager.setMode(audioMode);

        this.volumeLogger.startLogging();

        // 使能麦克风
        setMicrophoneMute(false);

        // 清空之前的用户选择
        userSelectedDevice = -1;
        // Resetting both selections and clearing availableDevices makes the first update always
        // differ. The rebuilt set always holds 0 or 1, so that update applies a device and calls
        // the listener.
        selectedDevice = -1;

        // 未设置时使用传入的默认 device
        if (this.defaultDevice == -1) {
            // For example, the first start(0, …) stores 0, while a later start(2, …) keeps the
            // earlier 0.
            this.defaultDevice = defaultDevice;
        }

        // 清空可用的 device
        availableDevices.clear();

        // BluetoothManager 准备操作 audio device
        bluetoothManager.start();

        //  update wired headset, bluetooth headset devices
        updateAudioDeviceState();

        // 注册 wired headset 广播接收器
        BroadcastUtils.registerReceiver(context, this.wiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        // The sensor starts only when enabled here. When disabled it stays stopped until
        // setProximityEnabled(true) is called during a run.
        this.proximityEnabled = proximityEnabled;
        if (this.proximityEnabled) {
            // The sensor is recreated only if it is null, using the same listener behaviour as the
            // one built in the constructor.
            if (this.proximitySensor == null) {
                this.proximitySensor = new ProximitySensor(this.context, new ProximitySensor.ProximitySensorListener() {

                    @Override
                    public boolean isProximityEnabled() {
                        return RtcAudioManager.this.proximityEnabled;
                    }

                    @Override
                    public void onProximityChanged(boolean near) {
                        handleProximityChanged(near);
                    }
                });
            }
            this.proximitySensor.start();
        }

        Trace.info(TAG, -1L, "AudioManager started");

        logAudioProfile(audioMode, streamType, audioSource);
        AudioDeviceHelper.reportAudioInfo("");
    }

    /**
     * Writes a single debug line that ties EngineConfig.audioProfile to the mode, stream and
     * source actually used.
     */
    private void logAudioProfile(int audioMode, int streamType, int audioSource) {
        Trace.debug(TAG, -1L, "Audio Profile: profile:" + EngineConfig.audioProfile + ", " +
                "audio mode:" + AudioDeviceHelper.modeToString(audioMode) + ", " +
                "stream type:" + AudioDeviceHelper.streamTypeToString(streamType) + ", " +
                "audio source:" + AudioDeviceHelper.audioSourceToString(audioSource));
    }

    // 切换 audio device，只有 device 0 打开扬声器
    private void setAudioDeviceInternal(int audioDevice) {
        Trace.debug(TAG, -1L, "setAudioDeviceInternal(device=" + audioDevice + ")");
        switch (audioDevice) {
            case 0:
                setSpeakerphoneOn(true);
                break;
            case 1:
            case 2:
            case 3:
                setSpeakerphoneOn(false);
                break;
            // Any other value, including -1, is only logged, and selectedDevice below still takes
            // that value.
            default:
                Trace.error(TAG, -1L, "Invalid audio device selection");
                break;
        }
        // selectedDevice is recorded even when the speaker was already in the wanted state,
        // because setSpeakerphoneOn() skips no-op changes.
        selectedDevice = audioDevice;
    }

    public void stop() {
        Trace.debug(TAG, -1L, "stop");
        HandlerUtil.checkThread();
        if (this.state != RtcAudioManager.AudioState.RUNNING) {
            Trace.debug(TAG, -1L, "Trying to stop AudioManager in incorrect state: " + this.state);
            return;
        }
        // The state is flipped first, so a nested or repeated stop() returns at the check above.
        this.state = RtcAudioManager.AudioState.UNINITIALIZED;

        this.volumeLogger.cancelTimer();
        Trace.debug(TAG, -1L, "stop volume logger done");

        // The receiver is removed before the Bluetooth manager stops, so no plug event can trigger
        // routing while teardown is in progress.
        BroadcastUtils.unregisterReceiver(context, wiredHeadsetReceiver);
        Trace.debug(TAG, -1L, "stop unregister receiver done");

        this.bluetoothManager.stop();
        Trace.debug(TAG, -1L, "stop bluetooth done");

        // 放弃 audio focus
        this.audioManager.abandonAudioFocus(this.focusListener);
        // The field is cleared so the next start() builds a fresh focus listener.
        this.focusListener = null;
        Trace.debug(TAG, -1L, "Abandoned audio focus for VOICE_CALL streams");

        ProximitySensor proximitySensor = this.proximitySensor;
        if (proximitySensor != null) {
            proximitySensor.stop();
        }
        Trace.debug(TAG, -1L, "stop call proximity done");

        // Restore runs last, after focus is abandoned, and applies mute, then speaker, then mode.
        restoreAudioState();
        // With the listener cleared, any later updateAudioDeviceState() call still routes audio
        // but notifies no one.
        this.listener = null;
        Trace.debug(TAG, -1L, "AudioManager stopped");
    }

    /**
     * 获取当前选择的设备
     *
     * @return 当前选择的设备
     */
    public int getSelectedDevice() {
        HandlerUtil.checkThread();
        return this.selectedDevice;
    }

    private boolean isProximityActive() {
        return proximityEnabled;
    }

    private boolean hasWiredHeadset() {
        return this.audioManager.isWiredHeadsetOn();
    }

    private boolean hasTelephony() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Captures the mode, speakerphone and mute state that restoreAudioState() puts back in stop().
     */
    private void saveAudioState() {
        this.savedAudioMode = this.audioManager.getMode();
        this.savedSpeakerphoneOn = this.audioManager.isSpeakerphoneOn();
        this.savedMicrophoneMute = this.audioManager.isMicrophoneMute();
        Trace.debug(TAG, -1L, "save system audio state[audio mode:" + AudioDeviceHelper.modeToString(savedAudioMode) +
                ", microphone mute:" + savedMicrophoneMute + ", speakerphone on:" + savedSpeakerphoneOn + "]");
    }

    private void restoreAudioState() {
        Trace.debug(TAG, -1L, "restore audio status");
        setMicrophoneMute(this.savedMicrophoneMute);
        Trace.debug(TAG, -1L, "restore setMicrophoneMute done");
        setSpeakerphoneOn(this.savedSpeakerphoneOn);
        Trace.debug(TAG, -1L, "restore setSpeakerphoneOn done");
        this.audioManager.setMode(this.savedAudioMode);
        Trace.debug(TAG, -1L, "restore system audio state[audio mode:" + AudioDeviceHelper.modeToString(savedAudioMode) + ", microphone mute:" + savedMicrophoneMute +
                ", speakerphone on:" + savedSpeakerphoneOn + "]");
    }

    /**
     * Skips the system call when the mute state already matches.
     */
    private void setMicrophoneMute(boolean on) {
        if (audioManager.isMicrophoneMute() == on) {
            return;
        }
        this.audioManager.setMicrophoneMute(on);
    }


    // 根据 wired headset 和 Bluetooth 状态更新可用和选中的 audio device
    public void updateAudioDeviceState() {
        HandlerUtil.checkThread();
        Trace.info(TAG, -1L, "updateAudioDeviceState: wired headset=" + wiredHeadsetOn + ", BT state=" + bluetoothManager.getState());
        Trace.info(TAG, -1L, "Device status: available=" + availableDevices + ", selected=" + selectedDevice + ", user selected=" + userSelectedDevice);

        // 刷新 Bluetooth 设备状态
        if (bluetoothManager.getState() == BluetoothManager.BluetoothState.HEADSET_AVAILABLE ||
                bluetoothManager.getState() == BluetoothManager.BluetoothState.HEADSET_UNAVAILABLE ||
                bluetoothManager.getState() == BluetoothManager.BluetoothState.SCO_DISCONNECTING) {
            bluetoothManager.updateDevice();
        }
        Set<Integer> newAudioDevices = new HashSet<>();

        // Device 3 is offered while SCO is connected or connecting, or while a headset is
        // available.
        if (bluetoothManager.getState() == BluetoothManager.BluetoothState.SCO_CONNECTED ||
                bluetoothManager.getState() == BluetoothManager.BluetoothState.SCO_CONNECTING ||
                bluetoothManager.getState() == BluetoothManager.BluetoothState.HEADSET_AVAILABLE) {
            newAudioDevices.add(3);
        }

        // A wired headset excludes devices 0 and 2. For example, with no wired headset, telephony
        // present and state HEADSET_AVAILABLE, the set is {0, 2, 3}.
        if (wiredHeadsetOn) {
            newAudioDevices.add(1);
        } else {
            newAudioDevices.add(0);
            if (this.hasTelephony()) {
                newAudioDevices.add(2);
            }
        }

        // This must be computed before the assignment below overwrites the old set.
        boolean audioDeviceSetUpdated = !availableDevices.equals(newAudioDevices);
        availableDevices = newAudioDevices;

        // A user choice of 3 is dropped when the headset becomes unavailable, and a choice of 1 is
        // dropped when the wired headset is unplugged, so a missing device does not block SCO
        // decisions.
        int selectedAudioDevice = userSelectedDevice;
        if (bluetoothManager.getState() == BluetoothManager.BluetoothState.HEADSET_UNAVAILABLE && userSelectedDevice == 3) {
            selectedAudioDevice = -1;
        }
        if (!wiredHeadsetOn && userSelectedDevice == 1) {
            selectedAudioDevice = -1;
        }
        // SCO is started when a headset is available and the choice is none or 3. SCO is stopped
        // when it is connected or connecting and another device was chosen.
        final boolean needBluetoothAudioStart = bluetoothManager.getState() == BluetoothManager.BluetoothState.HEADSET_AVAILABLE &&
                (selectedAudioDevice == -1 || selectedAudioDevice == 3);
        final boolean needBluetoothAudioStop = (bluetoothManager.getState() == BluetoothManager.BluetoothState.SCO_CONNECTED
                || bluetoothManager.getState() == BluetoothManager.BluetoothState.SCO_CONNECTING) &&
                (selectedAudioDevice != -1 && selectedAudioDevice != 3);

        if (bluetoothManager.getState() == BluetoothManager.BluetoothState.HEADSET_AVAILABLE
                || bluetoothManager.getState() == BluetoothManager.BluetoothState.SCO_CONNECTING
                || bluetoothManager.getState() == BluetoothManager.BluetoothState.SCO_CONNECTED) {
            Trace.info(TAG, -1L, "Need BT audio: start=" + needBluetoothAudioStart + ", stop=" + needBluetoothAudioStop +
                    ", BT state=" + this.bluetoothManager.getState());
        }

        // After stopping SCO, updateDevice() refreshes the Bluetooth state before the selection
        // below reads it.
        if (needBluetoothAudioStop) {
            this.bluetoothManager.stopScoAudio();
            this.bluetoothManager.updateDevice();
        }
        // If SCO cannot start, device 3 is withdrawn and a notification is forced even when the
        // selected device is unchanged.
        if (needBluetoothAudioStart && !this.bluetoothManager.startScoAudio()) {
            availableDevices.remove(3);
            audioDeviceSetUpdated = true;
        }

        int newAudioDevice;
        // The choice depends only on the Bluetooth state, the headset flag and defaultDevice. For
        // example, SCO_CONNECTED with a wired headset gives 3, and no SCO with no headset gives
        // defaultDevice.
        if (bluetoothManager.getState() == BluetoothManager.BluetoothState.SCO_CONNECTED) {
            newAudioDevice = 3;
        } else {
            newAudioDevice = wiredHeadsetOn ? 1 : defaultDevice;
        }

        // The listener is copied to a local so that a concurrent stop() nulling the field cannot
        // cause a null call between the check and the call.
        if (newAudioDevice != this.selectedDevice || audioDeviceSetUpdated) {
            this.setAudioDeviceInternal(newAudioDevice);
            Trace.debug(TAG, -1L, "New device status: available=" + availableDevices + ", selected=" + newAudioDevice);
            RtcAudioManager.DeviceChangeListener listener = this.listener;
            if (listener != null) {
                listener.onAudioDeviceChanged(this.selectedDevice, availableDevices);
            }
        }
        Trace.info(TAG, -1L, "updateAudioDeviceState done");
    }

    /**
     * 设置默认 audio device
     */
    public void setDefaultAudioDevice(int defaultDevice) {
        HandlerUtil.checkThread();
        switch (defaultDevice) {
            case 0:
                this.defaultDevice = defaultDevice;
                break;
            case 2:
                if (hasTelephony()) {
                    this.defaultDevice = defaultDevice;
                } else {
                    this.defaultDevice = 0;
                }
                break;
            default:
                Trace.error(TAG, -1L, "Invalid default audio device selection");
                break;
        }
        Trace.debug(TAG, -1L, "setDefaultAudioDevice(device=" + this.defaultDevice + "");
        updateAudioDeviceState();
    }

    private void handleProximityChanged(boolean near) {
        // 只有 device 0 和 2 可用时才根据距离切换
        if (this.availableDevices.size() == 2 && this.availableDevices.contains(2)
                && this.availableDevices.contains(0)) {
            Trace.debug(TAG, -1L, "onProximitySensorChangedState -> near: " + near);
            // For example, with available devices {0, 2} and a default of 0, near switches to 2
            // and far switches back to 0. These switches change selectedDevice without calling the
            // listener.
            if (near) {
                if (this.selectedDevice != 2) {
                    this.setAudioDeviceInternal(2);
                }
            } else {
                final int device = this.userSelectedDevice == -1 ?
                        this.defaultDevice : this.userSelectedDevice;
                if (device != this.selectedDevice) {
                    this.setAudioDeviceInternal(device);
                }
            }
        } else {
            Trace.debug(TAG, -1L, "onProximitySensorChangedState -> ignore");
        }

    }

    /**
     * 设置扬声器状态
     */
    private void setSpeakerphoneOn(boolean on) {
        // Reads the current system state and returns early when it already matches. The final log
        // re-reads the state to show whether the change took effect.
        boolean wasOn = this.audioManager.isSpeakerphoneOn();
        if (wasOn == on) {
            Trace.debug(TAG, -1L, "setSpeakerphoneOn, Speaker is already " + on);
            return;
        }
        this.audioManager.setSpeakerphoneOn(on);
        Trace.debug(TAG, -1L, "setSpeakerphoneOn " + on + " ,result -> " + this.audioManager.isSpeakerphoneOn());
    }

    /**
     * Disabling only clears the flag and does not stop a running sensor. The sensor's listener
     * then reports false through isProximityEnabled().
     */
    public void setProximityEnabled(boolean enabled) {
        Trace.debug(TAG, -1L, "activate proximity :" + enabled);
        this.proximityEnabled = enabled;
        // While running, the sensor starts now; otherwise start() starts it.
        if (enabled && this.state == RtcAudioManager.AudioState.RUNNING) {
            this.proximitySensor.start();
        }
    }

    // 周期性记录 audio mode 和 ring、voice call、music stream 的音量
    private static class VolumeLogger {

        public final AudioManager audioManager;
        public Timer timer;

        public VolumeLogger(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        /**
         * Each start() creates a new Timer thread. The maximum volumes are read once, and the
         * first run comes after 5000 ms and then repeats every 5000 ms.
         */
        public void startLogging() {
            timer = new Timer("VolumeLogger");
            timer.schedule(new VolumeLogger.VolumeLogTask(
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_RING),
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                    5000, 5000);
        }

        /**
         * Copies the field to a local before cancelling, then nulls it, so a second call does
         * nothing.
         */
        private void cancelTimer() {
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
                this.timer = null;
            }
        }

        private class VolumeLogTask extends TimerTask {

            public final int maxRingVolume;
            public final int maxCallVolume;
            public final int maxMusicVolume;
            /**
             * These fields start at 0, so the first run logs only a mode or volume that is not 0,
             * and later runs log only changes.
             */
            public int lastRingVolume;
            public int lastCallVolume;
            public int lastMusicVolume;
            public int lastMode;

            public VolumeLogTask(int maxRingVolume, int maxCallVolume, int maxMusicVolume) {
                this.maxRingVolume = maxRingVolume;
                this.maxCallVolume = maxCallVolume;
                this.maxMusicVolume = maxMusicVolume;
            }

            @Override
            public void run() {

                // Runs on the Timer's own thread, not the handler thread that the manager's other
                // methods check for.
                int mode = VolumeLogger.this.audioManager.getMode();
                int ringVolume = VolumeLogger.this.audioManager.getStreamVolume(AudioManager.STREAM_RING);
                int callVolume = VolumeLogger.this.audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                int musicVolume = VolumeLogger.this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                if (mode != lastMode) {
                    Trace.debug(TAG, -1L, "audio mode: " + AudioDeviceHelper.modeToString(mode));
                    lastMode = mode;
                }
                if (ringVolume != lastRingVolume) {
                    Trace.debug(TAG, -1L, "STREAM_RING stream volume: " + ringVolume + " (max=" + maxRingVolume + "");
                    lastRingVolume = ringVolume;
                }
                if (callVolume != lastCallVolume) {
                    Trace.debug(TAG, -1L, "VOICE_CALL stream volume: " + callVolume + " (max=" + maxCallVolume + "");
                    lastCallVolume = callVolume;
                }
                if (musicVolume != lastMusicVolume) {
                    Trace.debug(TAG, -1L, "STREAM_MUSIC stream volume: " + musicVolume + " (max=" + this.maxMusicVolume + "");
                    lastMusicVolume = musicVolume;
                }
            }
        }

    }
}
