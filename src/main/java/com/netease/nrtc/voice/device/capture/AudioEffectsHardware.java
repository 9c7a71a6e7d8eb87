/*
 * Holds the wanted on/off state of the platform echo canceler, noise suppressor and gain control,
 * and applies it to a capture session. Callers set the wanted state with setAec, setNs and setAgc,
 * then call enable with the session id, which creates each available effect and turns it on or
 * off. While an effect object exists its state can't be changed, until release frees all three and
 * clears the references. The setters and enable also check AudioConfig support, so an unsupported
 * effect is never turned on.
 */
package com.netease.nrtc.voice.device.capture;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import app.util.helper.StringLogUtils;
import com.netease.nrtc.base.BuildVersion;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.voice.device.AudioConfig;

/**
 * 音频效果器类
 */

public class AudioEffectsHardware {

    /**
     * Non-null only between enable creating the effect for a session and release; the setters read
     * these to refuse state changes.
     */
    public AcousticEchoCanceler acousticEchoCanceler = null;
    public NoiseSuppressor noiseSuppressor = null;
    public AutomaticGainControl automaticGainControl = null;

    /**
     * All start off, so an effect that enable creates is turned off unless its setter was first
     * called with true.
     */
    public boolean aecEnabled = false;
    public boolean nsEnabled = false;
    public boolean agcEnabled = false;

    /**
     * Returns null below API level 16 (Jelly Bean), so callers must check the result before use.
     */
    public static AudioEffectsHardware create(){
        if(!BuildVersion.isJellyBeanOrLater()) {
            Trace.error("AudioEffectsHardware", -1, "API level 16 or higher is required!");
            return null;
        }

        return new AudioEffectsHardware();
    }

    public AudioEffectsHardware(){
        Trace.debug("AudioEffectsHardware",-1,"ctor");
    }

    /**
     * This only stores the wanted state, which enable applies when it creates the effect. Where
     * the platform lacks NS, the flag is forced off. setAgc and setAec follow the same rules.
     */
    public boolean setNs(boolean enableNS){
        Trace.info("AudioEffectsHardware",-1,"setNS("+enableNS+")");
        if(!AudioConfig.isPlatformNsSupported()){
            Trace.error("AudioEffectsHardware",-1,"Platform NS is not supported");
            nsEnabled = false;
            return false;
        }
        // A non-null suppressor means enable has already created it for a session. A change would
        // not reach it, so only a request equal to the current state succeeds.
        if(noiseSuppressor!=null && enableNS!=nsEnabled){
            Trace.error("AudioEffectsHardware",-1,"Platform NS state can't be modified while recording");
            return false;
        }

        // Reached when no effect exists yet or the request matches its current state.
        nsEnabled = enableNS;

        return true;
    }

    public boolean setAgc(boolean enableAGC){
        Trace.info("AudioEffectsHardware",-1,"setAGC("+enableAGC+")");
        if(!AudioConfig.isPlatformAgcSupported()){
            Trace.error("AudioEffectsHardware",-1,"Platform AGC is not supported");
            agcEnabled = false;
            return false;
        }
        if(automaticGainControl!=null && enableAGC!=agcEnabled){
            Trace.error("AudioEffectsHardware",-1,"Platform AGC state can't be modified while recording");
            return false;
        }

        agcEnabled = enableAGC;

        return true;
    }

    public boolean setAec(boolean enableAEC){
        Trace.info("AudioEffectsHardware",-1,"setAEC("+enableAEC+")");
        if(!AudioConfig.isPlatformAecSupported()){
            Trace.error("AudioEffectsHardware",-1,"Platform AEC is not supported");
            aecEnabled = false;
            return false;
        }
        if(acousticEchoCanceler!=null && enableAEC!=aecEnabled){
            Trace.error("AudioEffectsHardware",-1,"Platform AEC state can't be modified while recording");
            return false;
        }

        aecEnabled = enableAEC;

        return true;
    }

    /**
     * Releases each effect that exists and nulls its reference, which also lets the setters change
     * the wanted state again before the next enable.
     */
    public void release(){
        Trace.debug("AudioEffectsHardware",-1,"release");
        if(acousticEchoCanceler!=null){
            acousticEchoCanceler.release();
            acousticEchoCanceler=null;
        }
        if(noiseSuppressor!=null){
            noiseSuppressor.release();
            noiseSuppressor=null;
        }
        if(automaticGainControl!=null){
            automaticGainControl.release();
            automaticGainControl=null;
        }
    }

    /**
     * 初始化对音频的处理
     */
    public void enable(int audioSession){
        Trace.info("AudioEffectsHardware",-1, StringLogUtils.concatIntWithSuffix("enable(audioSession=",audioSession,")"));

        // An effect is created whenever AudioConfig reports it available, even if platform support
        // is lacking; in that case it is created and explicitly set to off.
        if(AudioConfig.isAecEffectAvailable()){
            acousticEchoCanceler = AcousticEchoCanceler.create(audioSession);
            if(acousticEchoCanceler!=null){
                final boolean enabled = acousticEchoCanceler.getEnabled();
                // Support is checked again here because the flags are public fields and can be set
                // without going through setAec.
                final boolean enable = aecEnabled && AudioConfig.isPlatformAecSupported();
                // A failed setEnabled is only logged; enable returns nothing, so callers learn the
                // outcome only from the log.
                if(acousticEchoCanceler.setEnabled(enable)!=AudioEffect.SUCCESS) {
                    Trace.error("AudioEffectsHardware", -1, "Failed to set the AcousticEchoCanceler state");
                }
                // Logs the state before and after, so a device that ignores the request shows up
                // as unchanged.
                Trace.debug("AudioEffectsHardware",-1,"AcousticEchoCanceler: was "+(enabled?"enabled":"disabled")+", enable: "+enable+", is now: "
                        +(acousticEchoCanceler.getEnabled()?"enabled":"disabled"));
            } else {
                // When create returns null the field is null, so setAec still accepts changes
                // afterwards.
                Trace.error("AudioEffectsHardware",-1,"Failed to create the AcousticEchoCanceler instance");
            }
        }

        // Same steps as for the echo canceler, using the noise suppressor's own availability and
        // support checks.
        if(AudioConfig.isNsEffectAvailable()){
            noiseSuppressor = NoiseSuppressor.create(audioSession);
            if(noiseSuppressor!=null){
                final boolean enabled = noiseSuppressor.getEnabled();
                final boolean enable = nsEnabled && AudioConfig.isPlatformNsSupported();
                if(noiseSuppressor.setEnabled(enable)!=AudioEffect.SUCCESS){
                    Trace.error("AudioEffectsHardware", -1, "Failed to set the NoiseSuppressor state");
                }
                Trace.debug("AudioEffectsHardware",-1,"NoiseSuppressor: was "+(enabled?"enabled":"disabled")+", enable: "+enable+", is now: "
                        +(noiseSuppressor.getEnabled()?"enabled":"disabled"));
            } else {
                Trace.error("AudioEffectsHardware",-1,"Failed to create the NoiseSuppressor instance");
            }
        }

        // Same steps again for gain control.
        if(AudioConfig.isAgcEffectAvailable()){
            automaticGainControl = AutomaticGainControl.create(audioSession);
            if(automaticGainControl!=null){
                final boolean enabled = automaticGainControl.getEnabled();
                final boolean enable = agcEnabled && AudioConfig.isPlatformAgcSupported();
                if(automaticGainControl.setEnabled(enable)!=AudioEffect.SUCCESS){
                    Trace.error("AudioEffectsHardware",-1,"Failed to set the AutomaticGainControl state");
                }
                Trace.debug("AudioEffectsHardware",-1,"AutomaticGainControl: was "+(enabled?"enabled":"disabled")+", enable: "+enable+", is now: "
                        +(!automaticGainControl.getEnabled()?"disabled":"enabled"));
            } else {
                Trace.error("AudioEffectsHardware",-1,"Failed to create the AutomaticGainControl instance");
            }
        }
    }
}
