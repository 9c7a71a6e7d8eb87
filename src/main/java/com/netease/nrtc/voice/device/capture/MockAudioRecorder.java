/*
 * Acts as an audio source fed by pushed PCM rather than a device. write copies 16-bit samples into
 * a shared byte buffer, and a background thread takes 10 ms chunks from it at a steady pace and
 * hands them to the data callback. Both sides guard buffer, readOffset, bufferedBytes, channels
 * and sampleRate with lock. startRecording resets state, starts the thread and, after 4 s, a
 * watchdog that reports a freeze when no real chunk is read; stopRecording stops both, drops the
 * buffer so later writes fail, and clears the callback.
 */
package com.netease.nrtc.voice.device.capture;

import android.media.AudioFormat;
import android.os.Process;
import android.os.SystemClock;

import app.util.helper.StringLogUtils;
import com.netease.nrtc.base.ArrayUtil;
import com.netease.nrtc.base.Preconditions;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.thread.HandlerUtil;
import com.netease.nrtc.voice.device.AudioSource;
import com.netease.nrtc.voice.param.AudioParams;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音频远端捕获采集类
 *
 */

public class MockAudioRecorder extends AudioSource {

    /**
     * Set by write once more than two writes add over 60 ms of audio; until then the thread
     * delivers nothing.
     */
    public AtomicBoolean readyFlag = new AtomicBoolean(false);
    public AudioRecordThread recordThread;

    public ErrorCallback stateListener;
    public DataCallback dataCallback;
    // The callback given at construction: stopRecording clears dataCallback, startRecording sets it again.
    private final DataCallback givenCallback;

    public long writeCount=0;
    public long waitCount=0;
    public long droppedCount=0;
    public long bufferLengthMs=0;

    public long readCount=0;
    public long emptyReadCount=0;

    public byte[] buffer = null;

    /**
     * Unread data lies in buffer from readOffset for bufferedBytes bytes; writes append after it
     * and reads advance readOffset.
     */
    public int readOffset=0; //读偏移
    public int bufferedBytes = 0;//缓冲中的字节
    public int channels; //写入的通道
    public int sampleRate;//写入的采样率

    public final Object lock = new Object();
    /**
     * Grown only, and the same array is passed to the callback on every tick, so its contents are
     * overwritten by the next read.
     */
    public byte[] readBuffer = null;

    public FreezeCounter freezeCounter = new FreezeCounter();//看门狗的计数
    // Empty watchdog windows in a row; resetState starts each recording from none.
    public int freezeWatchTicks;

    public MockAudioRecorder(DataCallback dataCallback, ErrorCallback errorCallback){
        this.dataCallback = dataCallback;
        this.givenCallback = dataCallback;
        this.stateListener = errorCallback;
    }

    private void logWriteStats(){
        Trace.debug("MockAudioRecorder",-1,StringLogUtils.newBuilderWithString("Write : ")
                .append(writeCount).append(", waited: ").append(waitCount)
                .append(", dropped: ").append(droppedCount).append(",lengthMs:")
                .append(bufferLengthMs).toString());
    }

    private void logReadStats(){
        Trace.debug("MockAudioRecorder",-1,StringLogUtils.newBuilderWithString("Read : ")
                .append(readCount).append(", empty: ").append(emptyReadCount).toString());
    }

    /**
     * 重设音频录制状态
     */
    private int resetState(){
        Trace.debug("MockAudioRecorder",-1,"initRecording");
        writeCount=0;
        droppedCount=0;
        bufferLengthMs = 0;

        waitCount=0;
        emptyReadCount = 0;
        readCount = 0;
        freezeWatchTicks = 0;

        readyFlag.set(false);

        synchronized (lock){
            // A new buffer is made on each start; at 48000 Hz stereo, which is 1920 bytes per 10
            // ms, it holds 300 ms.
            buffer = new byte[57600];
            readOffset=0;
            bufferedBytes=0;
            channels=0;
            sampleRate=0;
        }

        return 0;
    }

    /**
     * 音频采集线程
     *
     */
    private class AudioRecordThread extends Thread {
        public volatile boolean running=true;

        public volatile int pendingSleepMs=0;
        public long lastReadTime=0;

        public void stopThread(){
            Trace.debug("MockAudioRecorder",-1,"stopThread");
            running = false;
            interrupt();
        }

        public AudioRecordThread(String name){
            super(name);
        }
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            Trace.debug("MockAudioRecorder",-1,"AudioRecordThread"+ HandlerUtil.getThreadInfo());

            while(running){

                // Until write sets readyFlag, the thread polls every 10 ms and delivers nothing;
                // an interrupt, as from stopThread, ends the thread.
                if(!readyFlag.get()){
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e){
                        e.printStackTrace();
                        break;
                    }
                    continue;
                }

                final int millis = 10;//每10毫秒读一次
                if(lastReadTime!=0){
                    int elapsedMs = (int)(SystemClock.elapsedRealtime() - lastReadTime);
                    // Elapsed is measured from the previous read, which began after its sleep, so
                    // it covers only that tick's work; if that took 3 ms the thread sleeps 7, and
                    // if it took 14 the 4 ms debt carries over, so there is no sleep now and a
                    // following 3 ms tick sleeps only 3.
                    pendingSleepMs += millis - elapsedMs;

                    if(pendingSleepMs>0){
                        try{
                            sleep(pendingSleepMs);
                            pendingSleepMs = 0;
                        } catch (InterruptedException e){
                            Trace.error("MockAudioRecorder",-1,"interrupted audio record thread!");
                            break;
                        }
                    }
                }

                lastReadTime = SystemClock.elapsedRealtime();

                int length = 0;
                int audioChannl = 0;
                int audioSampleRate = 0;

                synchronized (lock){
                    // E.g. 48000 Hz stereo gives 2*2*480 = 1920 bytes; before the first write both
                    // values are 0, so the length is 0 and nothing is delivered.
                    length = channels * 2 * (sampleRate/100);//10毫秒音频的字节数
                    if(readBuffer==null || readBuffer.length<length)
                        readBuffer= new byte[length];

                    // Only a full chunk counts as a real read and feeds the freeze watchdog;
                    // anything shorter stays buffered for a later tick.
                    if(buffer!=null && bufferedBytes>=length){
                        System.arraycopy(buffer,readOffset,readBuffer,0,length);
                        readOffset+=length;
                        bufferedBytes-=length;
                        freezeCounter.increment();
                    } else {
                        // Silence is delivered instead, so the callback keeps its 10 ms cadence
                        // even when the writer falls behind.
                        Arrays.fill(readBuffer,(byte)0);//没有读到，就全零
                        emptyReadCount++;
                    }

                    audioSampleRate=sampleRate;
                    audioChannl = channels;
                }

                if(length>0){
                    // Read once into a local because stopRecording may set the field to null from
                    // another thread between the check and the call.
                    DataCallback callback = dataCallback;
                    if(callback!=null){
                        callback.onAudioData(readBuffer,length,audioSampleRate,audioChannl,0);
                    }
                }

            }

            Trace.debug("MockAudioRecorder",-1,"audio thread stop");
        }
    }

    /**
     * 音频冰冻检测 2s检测一次
     *
     */
    private static class FreezeCounter {
        public int count = 0;

        public void increment(){
            count++;
        }

        public int takeAndReset(){
            int result =  count;
            count = 0;
            return result;
        }
    }

    public final Runnable freezeWatchdog = new Runnable() {
        @Override
        public void run() {
            // Runs on the HandlerUtil handler every 2000 ms; a window with any real read clears
            // the streak.
            if(freezeCounter.takeAndReset()==0){
                freezeWatchTicks++;
                // ticks*2000 > 6000 first holds at the fourth empty window in a row; the error is
                // then reported once and the watchdog is not posted again.
                if(freezeWatchTicks*2000>6000){
                    Trace.error("MockAudioRecorder",-1,"Recorder freezed.");
                    if(stateListener!=null) {
                        stateListener.onRecordError("Recorder freezed.");
                    }
                    return;
                }
            }
            else {
                freezeWatchTicks = 0;
            }

            HandlerUtil.postDelayed(this,2000);
        }
    };

    /**
     * 录音结束,释放内存，释放线程
     */

    @Override
    public void stopRecording() {
        Trace.debug("MockAudioRecorder",-1,"stopRecording");

        // Removed first so it can't report a freeze for the thread being stopped.
        HandlerUtil.getHandler().removeCallbacks(freezeWatchdog);

        if(recordThread!=null) {
            recordThread.stopThread();
            if (!HandlerUtil.joinUninterruptibly(recordThread, 500)) {
                Trace.error("MockAudioRecorder", -1, "Join of AudioRecordJavaThread timed out");
            }
            recordThread = null;
        }

        synchronized (lock) {
            // A null buffer makes any write in progress, or any later write, stop and return -100.
            buffer = null;
            readOffset = 0;
            bufferedBytes = 0;
        }

        logWriteStats();
        logReadStats();

        // Cleared so a thread that outlived the join delivers nothing more; startRecording
        // restores it from givenCallback.
        dataCallback = null;

        if(stateListener!=null){
            stateListener.onRecordStopped();
        }
    }

    /**
     * 开始录音
     */
    @Override
    public boolean startRecording(int sampleRate, int channel, int bitPerSample) {
        Trace.debug("MockAudioRecorder",-1,"startRecording");

        // An old thread is told to stop but not joined before a new one replaces it.
        if(recordThread!=null) {
            recordThread.stopThread();
            Trace.error("MockAudioRecorder",-1,"audio thread is already running");
        }

        if(stateListener!=null){
            stateListener.onRecordStarting();
        }

        // resetState gives a new empty buffer and clears readyFlag; the format arguments go unused
        // here, as the format is taken from each write call.
        resetState();
        dataCallback = givenCallback;

        recordThread=new AudioRecordThread("nrtc_audio_input");
        recordThread.start();


        if(stateListener!=null){
            stateListener.onRecordStarted();
        }

        HandlerUtil.postDelayed(freezeWatchdog,4*1000);

        return true;
    }

    /**
     * 未知的数据源，mock去写数据哟
     * @param data 音频数据
     * @param length 采样点数
     * @param sampleRate 采样率
     * @param channel 通道
     * @param bitPerSample 采样格式 必须为 AudioFormat.ENCODING_PCM_16BIT
     * @param block 空间不够时是否等待一次
     * @return 成功返回0，未能写入返回-100
     */
    @Override
    public int write(byte[] data, int length, int sampleRate, int channel, int bitPerSample, boolean block) {
        Preconditions.checkArgument(ArrayUtil.contains(AudioParams.SUPPORTED_SAMPLE_RATES,sampleRate),"audio sample rate illegality:"+sampleRate);
        Preconditions.checkArgument(ArrayUtil.contains(AudioParams.SUPPORTED_CHANNELS,channel),"audio channel illegality:"+channel);
        Preconditions.checkArgument(bitPerSample==AudioFormat.ENCODING_PCM_16BIT,"need pcm 16");

        int remaining = length;//剩余没写进去的数据

        while (remaining>0){
            //写到mockAudioRecord里面进去
            synchronized (lock) {
                if (buffer == null)// 不能写了
                    break;

                // A change of rate or channel count discards all buffered audio, since it was in
                // the old format.
                if (this.sampleRate != sampleRate || this.channels != channel) {
                    this.sampleRate = sampleRate;
                    this.channels = channel;
                    readOffset = 0;
                    bufferedBytes = 0;
                }

                int write = remaining;
                int tailLen = buffer.length - bufferedBytes - readOffset;
                // length counts 16-bit samples over all channels: 960 samples at 48000 Hz mono are
                // 1920 bytes and 1000*960/48000 = 20 ms.
                int extraLen = write * 2;//要写入的字节数
                int ms = 1000 * write / (sampleRate * channel);//当前写入数据的毫秒数

                // Compacting only when the tail is short spares most writes a second copy; e.g.
                // with readOffset 50000 and 4000 unread bytes, those move to offset 0, leaving
                // 53600 bytes free.
                if (tailLen < extraLen) { //如果原始buffer尾部放不下了，将有用的数据搬到头部来
                    System.arraycopy(buffer, readOffset, buffer, 0, this.bufferedBytes);
                    readOffset = 0;//复制好数据将偏移归为零
                }

                int freeSize = buffer.length - this.bufferedBytes - readOffset; //现在缓冲区剩余大小

                if (freeSize >= extraLen) {//空间足够

                    System.arraycopy(data, 0, buffer, readOffset + this.bufferedBytes, extraLen);

                    bufferedBytes += extraLen;
                    writeCount++;
                    bufferLengthMs += ms;

                    boolean ready = writeCount > 2 && bufferLengthMs > 60;//ready 由大于2次写入且总时长大于60ms确定

                    // compareAndSet only moves false to true, so once ready the flag stays set
                    // until resetState.
                    readyFlag.compareAndSet(false, ready);//确定缓冲好了给消费消化用

                    remaining = 0;
                } else {
                    // Without block, a write that doesn't fit is dropped whole and counted;
                    // nothing partial is stored.
                    if (!block) { //不想等
                        droppedCount++;
                        break;//结束写
                    }

                    // buffer空间不够,无法一次性放入。 需要等待消费者取走数据
                    int needLen = (extraLen - freeSize); // 还差多少空间够放进去
                    // E.g. 960 bytes missing at 48000 Hz mono: 100 + 1000*960/96000 = 110 ms.
                    int waitMs = 100 + 1000 * needLen / (sampleRate * channel * 2);//算出等待的时间 加上100毫秒的余量
                    try {
                        waitCount++;
                        // wait releases lock so the reader can drain the buffer meanwhile; block
                        // is then cleared, so after one wait the write either fits or is dropped.
                        lock.wait(waitMs);//等待回来继续写
                        block = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        }

        // -100 covers a stopped recorder, a drop and an interrupted wait.
        if(remaining>0){
            return -100;
        }

        return 0;
    }
}
