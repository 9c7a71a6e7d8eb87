/*
 * Encodes and renders captured video for one channel by driving a native video engine from one
 * dedicated sender thread. A capturer pushes byte-buffer or texture frames through
 * captureObserver. Byte frames are copied into one of two reusable slots before processByteBuffer
 * or processTextureFrame runs on the sender thread. That processing crops, rotates, optionally
 * lets the listener filter the frame, re-registers the codec when size, scale or codec settings
 * changed, then hands the frame to the native encoder and preview renderer. Encoded output returns
 * through onEncoded, is copied into encodedFrame and, while sending is enabled, is packed and
 * pushed to the VideoPacketSink. Setters called from other threads only update fields under their
 * locks and raise change flags, which the sender thread acts on at the next frame.
 */
package com.netease.nrtc.video.sender;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.netease.nrtc.base.AspectRatio;
import com.netease.nrtc.base.ThreadUtils;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.thread.HandlerUtil;
import com.netease.nrtc.base.thread.ThreadHelper;
import com.netease.nrtc.engine.core.EngineConfig;
import com.netease.nrtc.engine.core.VideoPacketSink;
import com.netease.nrtc.monitor.MonitorHelper;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.utility.rate.RateAllocator;
import com.netease.nrtc.utility.video.VideoUtils;
import com.netease.nrtc.video.EncodedFrame;
import com.netease.nrtc.video.FrameEncodedCallback;
import com.netease.nrtc.video.FrameRateController;
import com.netease.nrtc.video.NativeCallbackAdapter;
import com.netease.nrtc.video.VideoNative;
import com.netease.nrtc.video.camera.CameraCapturer;
import com.netease.nrtc.video.codec.CodecNames;
import com.netease.nrtc.video.engine.SendCallback;
import com.netease.nrtc.video.engine.VideoCapability;
import com.netease.nrtc.video.engine.VideoCodecSelector;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.gl.EglFactory;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;
import com.netease.nrtc.video.packet.packer.FramePacker;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.video.render.NativeVideoRenderer;
import com.netease.nrtc.video.render.RenderCommon;
import com.netease.nrtc.video.render.RendererEvents;
import com.netease.nrtc.video.render.SurfaceRenderer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Also serves as the engine's encoded-frame callback, as the control object handed to
 * NativeCallbackAdapter, and as the RendererEvents target passed to SurfaceRenderer.init in
 * setRenderer.
 */
public class VideoSender extends BaseVideoSender implements FrameEncodedCallback, NativeCallbackAdapter.VideoSenderControl, RendererEvents {
   public Context context;
   public IVideoCapturer capturer;
   /**
    * Starts true and is recomputed by attachCapturer, which sets it false only for a
    * CameraCapturer; while true, startCapture returns right after onStart and changeCaptureFormat
    * does nothing.
    */
   public boolean externalCapturer = true;
   public final Object capturerLock = new Object();
   public SurfaceTextureHelper textureHelper;
   public VideoPacketSink packetSink;
   /**
    * Reused for every outgoing packet and only grown, never shrunk, by sendPacket on the sender
    * thread.
    */
   public byte[] packetBuffer;
   public AtomicBoolean frameFilter = new AtomicBoolean( false );
   /**
    * Pixel format asked for in filtered frames; setFrameFilterFormat accepts only 1 or 13, the
    * same two formats the byte-buffer capture path accepts.
    */
   public AtomicInteger frameFilterFormat = new AtomicInteger( 13 );
   public byte packetCounter = 0;
   public long sentCount = 0L;
   public SendCallback listener = null;
   public String cameraName;
   public final Object cameraLock = new Object();
   public int profileWidth;
   public int profileHeight;
   public int profileFps;
   public Handler handler;
   /**
    * Two-slot pool of copies of captured byte frames: slot i is busy from takeBufferIndex on the
    * capture thread until releaseBuffer after processing, and bufferFree is guarded by bufferLock.
    */
   public byte[][] frameBuffers = new byte[2][];
   public boolean[] bufferFree = new boolean[2];
   public final Object bufferLock = new Object();
   public NativeVideoRenderer nativeRenderer = null;
   public IVideoRender renderer = null;
   public final Object rendererLock = new Object();
   public final Object threadLock = new Object();
   public VideoNative nativeEngine;
   public final Object profileLock = new Object();
   /**
    * Geometry and rate of the last processed frame, guarded by frameLock; frameRate also caps
    * getTargetFps and stays 0 until the first frame arrives.
    */
   public int frameWidth;
   public int frameHeight;
   public int frameRotation;
   public int frameRate;
   public final Object frameLock = new Object();
   /**
    * Written by the capture thread without a lock and read by getInputFormat; all zero before the
    * first byte frame.
    */
   public int inputWidth;
   public int inputHeight;
   public int inputFps;
   /**
    * Size the codec was last registered for, guarded by codecLock; any change made by frame
    * processing sets codecChanged.
    */
   public int captureWidth;
   public int captureHeight;
   public int cropRatio = 0;
   public int cropWidth;
   public int cropHeight;
   public int scaledWidth;
   public int scaledHeight;
   /**
    * Starts true so the first byte frame computes crop and scaled sizes before they are used.
    */
   public boolean cropChanged = true;
   public int protocolVersion = 2;
   /**
    * Starts true so the first frame processed while sending is enabled registers the codec.
    */
   public boolean codecChanged = true;
   public int codecFormat = -1;
   public boolean highProfile = false;
   public int codecType = 1;
   public boolean skipFrame = false;
   /**
    * Raised by updateEncoderProfile on any thread and cleared by the sender thread when it applies
    * the new bitrate, rate or scale, or by registerCodec.
    */
   public boolean bitrateChanged;
   public boolean fpsChanged;
   public boolean scaleChanged;
   public int bitrate = 0;
   public float scale = 1.0F;
   public final Object codecLock = new Object();
   /**
    * yuvBuffer and mirrorBuffer are sized for a square of the longer scaled side, so a filtered
    * frame fits in either orientation; both are replaced together whenever they grow.
    */
   public byte[] yuvBuffer;
   public byte[] mirrorBuffer;
   public byte[] copyBuffer;
   public VideoFrame videoFrame = new VideoFrame();
   public boolean firstFrameReported = false;
   public boolean firstFilterReported = false;
   public FramePacker framePacker;
   /**
    * The first two frames that reach the encode step while sending is enabled only decrement this
    * and are not encoded.
    */
   public int skipCount = 2;
   public EncodedFrame encodedFrame = new EncodedFrame();
   public boolean sendingEnabled = false;
   public final Object sendingLock = new Object();
   public boolean renderingEnabled = false;
   public final Object renderingLock = new Object();
   public long channelId;
   public final Object channelLock = new Object();
   public int deviceOrientation = 0;
   public final Object orientationLock = new Object();
   public int captureOrientation = 0;
   public AtomicBoolean capturing = new AtomicBoolean( false );
   public EglBase eglBase = null;
   public final Object eglLock = new Object();
   public AtomicBoolean frameDropEnabled = new AtomicBoolean( false );
   public AtomicBoolean frameRateCtrlEnabled = new AtomicBoolean( false );
   /**
    * Encoding interval set by setCfgFlag; -1 means every frame is eligible.
    */
   public int frameInterval = -1;
   public FrameRateController frameRateController;
   public ThreadHelper threadHelper;
   /**
    * Statistics state for updateFpsStats, all guarded by statsLock; fpsStep multiplies the
    * 20-second reporting period.
    */
   public int fpsStep = 1;
   public int adjustCount = 0;
   public long lastStatsTime = 0L;
   public long cameraFrameCount = 0L;
   public long dropBufferCount = 0L;
   public long dropFpsCount = 0L;
   public final Object statsLock = new Object();
   /**
    * These two volatile flags are read without locks in processByteBuffer, where encodeReady
    * decides mirroring of the local output and forceKeyFrame mirroring of the encoded output.
    */
   public volatile boolean encodeReady = true;
   public volatile boolean forceKeyFrame = false;
   /**
    * Counts frames reaching the interval check in processByteBuffer; frameInterval is tested
    * against it.
    */
   public long frameIndex = 0L;
   public IVideoCapturer.VideoCapturerObserver captureObserver = new IVideoCapturer.VideoCapturerObserver() {
      // Runs on the sender thread after posting; any rotation of 360 or more is reduced by % 360
      // before processing.
      public final void deliverByteBufferFrame(int bufferIndex, int dataLength, int width, int height, int format, int frameFps, int rotation, boolean mirrored, long timestamp) {
         VideoSender.this.processByteBuffer(bufferIndex, dataLength, width, height, format, frameFps, rotation % 360, mirrored, timestamp);
      }

      @Override
      public int onByteBufferFrameCaptured(byte[] data, int length, int width, int height, int rotation, int frameFps, int format, long timestamp, boolean mirrored) {
         // Each failed check returns its own negative code without taking a buffer slot, so a
         // rejected frame costs nothing.
         if (data == null || length <= 0 || data.length < length) {
            Trace.error("VideoSender", -1L, "Illegal data length!");
            return -1;
         }

         // at most 1920x1080 and the length must match the image format
         if (width * height > 2073600 || VideoUtils.getFrameSize(format, width, height) != length) {
            Trace.error("VideoSender", -1L, "Illegal width or height!");
            return -2;
         }

         if (rotation % 90 != 0) {
            Trace.error("VideoSender", -1L, "Illegal rotation value, must be times of 90!");
            return -3;
         }

         if (frameFps <= 0) {
            Trace.error("VideoSender", -1L, "Illegal frameRate, must greater than 0!");
            return -4;
         }

         if (format != 13 && format != 1) {
            Trace.error("VideoSender", -1L, "Unknown image format!");
            return -5;
         }

         // Counted before the slot check, so the logged camera input rate includes frames later
         // dropped for lack of a slot.
         synchronized(VideoSender.this.statsLock) {
            ++VideoSender.this.cameraFrameCount;
         }

         // The input size and rate are recorded before the slot check, so getInputFormat reflects
         // the latest frame even when that frame is then dropped.
         VideoSender.this.inputWidth = width;
         VideoSender.this.inputHeight = height;
         VideoSender.this.inputFps = frameFps;
         // With both slots still busy the frame is dropped as -10 and counted in dropBufferCount,
         // which keeps the capture thread from waiting on the sender thread.
         int bufferIndex = VideoSender.this.takeBufferIndex();
         if (bufferIndex == -1) {
            synchronized(VideoSender.this.statsLock) {
               ++VideoSender.this.dropBufferCount;
               return -10;
            }
         }

         byte[] buffer = VideoSender.this.frameBuffers[bufferIndex];
         // The slot grows to data.length rather than length and is otherwise reused; only length
         // bytes are copied, and dataLength tells processing where the frame ends.
         if (buffer == null || buffer.length < data.length) {
            buffer = new byte[data.length];
            VideoSender.this.frameBuffers[bufferIndex] = buffer;
         }

         System.arraycopy(data, 0, buffer, 0, length);
         // If posting fails because dispose cleared the handler, the slot is freed here; otherwise
         // processByteBuffer frees it on every exit path.
         if (!VideoSender.this.postToSenderThread(() -> {
            this.deliverByteBufferFrame(bufferIndex, length, width, height, format, frameFps, rotation, mirrored, timestamp);
         })) {
            VideoSender.this.releaseBuffer(bufferIndex);
            return -10;
         }

         // Only frames actually queued trigger the statistics check.
         VideoSender.this.updateFpsStats();
         return 0;
      }

      @Override
      public void onCapturerStarted(boolean success) {
         // capturing makes attachCapturer refuse a new capturer and makes startCapture refuse to
         // restart a running camera.
         VideoSender.this.capturing.set(success);
         Trace.info("VideoSender", -1L, "onCapturerStarted -> " + success);
         SendCallback listener = VideoSender.this.listener;
         if (listener != null) {
            listener.onCaptureStarted(success);
         }
      }

      @Override
      public void onCapturerStopped() {
         VideoSender.this.capturing.set(false);
         Trace.info("VideoSender", -1L, "onCapturerStopped");
         SendCallback listener = VideoSender.this.listener;
         if (listener != null) {
            listener.onCaptureStopped();
         }
      }

      @Override
      public int onTextureFrameCaptured(int width, int height, int textureId, float[] transformMatrix, int rotation, int frameFps, long timestamp, boolean mirrored) {
         // Texture frames are not copied; if posting fails the texture is returned to
         // textureHelper at once so capture can continue, and the method returns 0 either way.
         if (!VideoSender.this.postToSenderThread(() -> {
            VideoSender.this.processTextureFrame(width, height, textureId, transformMatrix, rotation % 360, frameFps, timestamp, mirrored);
         })) {
            VideoSender.this.textureHelper.returnTextureFrame();
         }

         return 0;
      }
   };
   /**
    * Forwards camera lifecycle events to the listener with the current channel id and a numeric
    * event code per callback.
    */
   public CameraCapturer.CameraEvents cameraObserver = new CameraCapturer.CameraEvents() {
      @Override
      public void onCameraError(String message) {
         Trace.info("VideoSender", -1L, "onCamera Error :" + message);
         SendCallback listener = VideoSender.this.listener;
         if (listener != null) {
            listener.onCameraEvent(VideoSender.this.getChannelId(), 2, message);
         }
      }

      @Override
      public void onCameraClosed() {
         Trace.info("VideoSender", -1L, "onCameraClosed");
         SendCallback listener = VideoSender.this.listener;
         if (listener != null) {
            listener.onCameraEvent(VideoSender.this.getChannelId(), 4, "");
         }
      }

      @Override
      public void onCameraOpening(String cameraName) {
         // The recorded camera name makes a later startCapture keep this camera's facing instead
         // of the caller's isFrontCamera.
         synchronized(VideoSender.this.cameraLock) {
            VideoSender.this.cameraName = cameraName;
         }

         Trace.info("VideoSender", -1L, "onCameraOpening :" + cameraName);
         SendCallback listener = VideoSender.this.listener;
         if (listener != null) {
            listener.onCameraEvent(VideoSender.this.getChannelId(), 1, cameraName);
         }
      }

      @Override
      public void onCameraFreezed(String message) {
         Trace.info("VideoSender", -1L, "onCameraFreezed :" + message);
         SendCallback listener = VideoSender.this.listener;
         if (listener != null) {
            listener.onCameraEvent(VideoSender.this.getChannelId(), 3, message);
         }
      }

      @Override
      public void onCameraOpened() {
         SendCallback listener = VideoSender.this.listener;
         if (listener != null) {
            listener.onCameraEvent(VideoSender.this.getChannelId(), 5, "open success");
         }
      }
   };
   public CameraCapturer.CameraSwitchEvents cameraSwitchObserver = new CameraCapturer.CameraSwitchEvents() {
      @Override
      public void onCameraSwitchDone(boolean front) {
         Trace.info("VideoSender", -1L, "onCameraSwitchDone :front=" + front);
         SendCallback listener = VideoSender.this.listener;
         if (listener != null) {
            listener.onCameraEvent(VideoSender.this.getChannelId(), 10, Boolean.toString(front));
         }
      }

      @Override
      public void onCameraSwitchError(String message) {
         Trace.info("VideoSender", -1L, "onCameraSwitchError :" + message);
         SendCallback listener = VideoSender.this.listener;
         if (listener != null) {
            listener.onCameraEvent(VideoSender.this.getChannelId(), 11, message);
         }
      }
   };

   public VideoSender(Context context, VideoPacketSink packetSink, SendCallback listener) {
      synchronized(this.threadLock) {
         this.context = context;
         this.packetSink = packetSink;
         this.listener = listener;
         this.frameRateController = new FrameRateController();
         this.framePacker = new FramePacker();
         // This HandlerThread hosts all sender-thread work; handler is assigned before
         // runOnSenderThreadAndWait, which would otherwise skip the task.
         HandlerThread thread = new HandlerThread("nrtc_video_tx", -8);
         thread.start();
         this.handler = new Handler(thread.getLooper());
         this.threadHelper = new ThreadHelper();
         Arrays.fill(this.bufferFree, true);
         this.nativeEngine = new VideoNative();
         // The native engine is created and wired on the sender thread, and attachCurrentThread
         // binds threadHelper to that thread, the one later checkThread calls expect;
         // runOnSenderThreadAndWait re-enters threadLock, which this thread already holds.
         this.runOnSenderThreadAndWait(() -> {
            this.nativeEngine.create(0L);
            this.nativeEngine.setEncodedCallback(this);
            this.nativeEngine.setCallbackAdapter(new NativeCallbackAdapter(this.context, 0L, this));
            this.threadHelper.attachCurrentThread();
         });
      }
   }

   /**
    * Packs encodedFrame, filled by copyEncodedFrame just before, and hands it to the sink; sender
    * thread only.
    */
   private void sendPacket() {
      this.threadHelper.checkThread();
      // Every frame of type 1 advances the counter, which wraps from 126 to 0, e.g. successive key
      // frames carry 125, 126, 0, 1; frames of other types reuse the last value.
      if (this.encodedFrame.frameType == 1) {
         this.packetCounter = (byte)(this.packetCounter + 1);
         if (this.packetCounter == 127) {
            this.packetCounter = 0;
         }
      }

      this.encodedFrame.keyFrameSeq = this.packetCounter;
      this.encodedFrame.flags = 0;
      this.encodedFrame.keyFrame = false;
      if (this.encodedFrame.frameType == 1) {
         this.encodedFrame.keyFrame = true;
      } else {
         int version = this.protocolVersion;
      }

      // Room for the payload plus 24 extra bytes; e.g. a 5000-byte frame needs a buffer of at
      // least 5024.
      if (this.packetBuffer == null || this.packetBuffer.length < this.encodedFrame.dataLen + 24) {
         this.packetBuffer = new byte[this.encodedFrame.dataLen + 24];
      }

      int packetLen = this.framePacker.pack(this.encodedFrame, this.packetBuffer, this.protocolVersion);
      if (this.packetSink != null) {
         // Key frames are sent with 2 as the last argument and others with 0; sentCount counts
         // only packets actually handed to a sink.
         this.packetSink.sendVideoPacket(this.packetBuffer, packetLen, this.encodedFrame.keyFrame ? 2 : 0);
         ++this.sentCount;
      }

   }

   private boolean isFallbackCodec() {
      synchronized(this.codecLock) {
         return this.codecType == 5;
      }
   }

   /**
    * Lower of the rate frames arrive at and the controller's target, e.g. a 30 fps camera with a
    * target of 15 gives 15; 0 until a frame has set frameRate.
    */
   private int getTargetFps() {
      int controlFps = this.frameRateController.getTargetFps();
      synchronized(this.frameLock) {
         return Math.min(this.frameRate, controlFps);
      }
   }

   /**
    * Returns the first free slot and marks it busy, or -1 when both are taken.
    */
   private int takeBufferIndex() {
      synchronized(this.bufferLock) {
         for(int i = 0; i < 2; ++i) {
            if (this.bufferFree[i]) {
               this.bufferFree[i] = false;
               return i;
            }
         }

         return -1;
      }
   }

   private int getDeviceOrientation() {
      synchronized(this.orientationLock) {
         return this.deviceOrientation;
      }
   }

   private int getCaptureOrientation() {
      synchronized(this.codecLock) {
         return this.captureOrientation;
      }
   }

   private long getChannelId() {
      synchronized(this.channelLock) {
         return this.channelId;
      }
   }

   private void resetFpsStep() {
      synchronized(this.statsLock) {
         this.fpsStep = 1;
      }
   }

   /**
    * Called per queued byte frame; logs and resets counters once the period has passed. Periods
    * run 20, 20, 40, 40, 60 seconds because fpsStep rises on every second report; resetFpsStep
    * restores 20s but keeps adjustCount.
    */
   private void updateFpsStats() {
      synchronized(this.statsLock) {
         long now = SystemClock.elapsedRealtime();
         long elapsed = now - this.lastStatsTime;
         // the reporting interval grows by 20s every second report
         if (elapsed >= (long)(this.fpsStep * 20000)) {
            int expectFps = 0;
            synchronized(this.profileLock) {
               expectFps = this.profileFps;
            }

            // Rounded to nearest: 610 frames over 20000 ms gives (610000 + 10000) / 20000 = 31.
            // elapsed is never zero here because it is at least 20000.
            int realFps = (int)((1000L * this.cameraFrameCount + elapsed / 2L) / elapsed);
            int fedFps = this.frameRateController.getInputFps();
            int sentFps = this.frameRateController.getOutputFps();
            Trace.info("VideoSender", -1L, "Camera input:" + this.cameraFrameCount + ", dropByBuffer:" + this.dropBufferCount + ", dropByFPS:" + this.dropFpsCount);
            Trace.info("VideoSender", -1L, "Camera Fps:" + realFps + ", Controller In:" + fedFps + ", Controller Out:" + sentFps);
            Trace.info("VideoSender", -1L, "Request Fps:" + expectFps + ", Target Fps:" + this.getTargetFps());
            ++this.adjustCount;
            if (this.adjustCount % 2 == 0) {
               ++this.fpsStep;
            }

            this.cameraFrameCount = 0L;
            this.dropFpsCount = 0L;
            this.dropBufferCount = 0L;
            this.lastStatsTime = SystemClock.elapsedRealtime();
         }

      }
   }

   /**
    * Pushes the current getTargetFps result into the encoder; callers must already be on the
    * sender thread.
    */
   private void applyTargetFps() {
      this.threadHelper.checkThread();
      int fps = this.getTargetFps();
      synchronized(this.codecLock) {
         this.nativeEngine.setFrameRate((float)fps);
      }
   }

   @Override
   public boolean isReady() {
      // True only when rendering is enabled and the render trigger could be posted or run; a call
      // therefore also asks the engine to redraw.
      return this.isRenderingEnabled() && this.postToSenderThread(() -> {
         this.nativeEngine.triggerRender();
      });
   }

   @Override
   public boolean isCapturing() {
      return this.capturing.get();
   }

   @Override
   public boolean isFrameFilterEnabled() {
      return this.frameFilter.get();
   }

   @Override
   public boolean isEncodeReady() {
      return this.encodeReady;
   }

   @Override
   public boolean isForceKeyFrame() {
      return this.forceKeyFrame;
   }

   @Override
   public int onEncoded(ByteBuffer buffer, int length, int width, int height, byte frameType, byte temporalId, long timestamp, int rotation) {
      // Called on the sender thread, the buffer is consumed directly; from any other thread its
      // bytes are first copied into a new direct buffer so the posted task reads only its own
      // copy.
      if (Thread.currentThread() == this.handler.getLooper().getThread()) {
         this.copyEncodedFrame(buffer, length, width, height, frameType, temporalId, timestamp, rotation);
      } else {
         ByteBuffer bufferCopy = ByteBuffer.allocateDirect(length);
         bufferCopy.put(buffer);
         this.postToSenderThread(() -> {
            this.copyEncodedFrame(bufferCopy, length, width, height, frameType, temporalId, timestamp, rotation);
         });
      }

      return 0;
   }

   @Override
   public int getFrameFilterFormat() {
      return this.frameFilterFormat.get();
   }

   public boolean isRenderingEnabled() {
      synchronized(this.renderingLock) {
         return this.renderingEnabled;
      }
   }

   @Override
   public void setFixedCropRatio(int ratio) {
      synchronized(this.codecLock) {
         if (this.cropRatio != ratio) {
            this.cropRatio = ratio;
            this.cropChanged = true;
            Trace.info("VideoSender", -1L, "set fixed crop ratio : " + this.cropRatio);
         }
      }
   }

   @Override
   public void stop() {
      Trace.info("VideoSender", -1L, "stop");
      synchronized(this.capturerLock) {
         if (this.capturer == null) {
            Trace.error("VideoSender", -1L, "stopSend : capturer is null, may not set or has stopped");
         } else {
            if (this.capturer instanceof CameraCapturer) {
               try {
                  ((CameraCapturer)this.capturer).stopCapture();
               } catch (Exception e) {
                  e.printStackTrace();
                  Trace.error("VideoSender", -1L, "stop video capture error: " + e.getMessage());
               }
            }

            this.capturer.onStop();
            this.capturer.registerObserver((IVideoCapturer.VideoCapturerObserver)null);
         }

         this.capturing.compareAndSet(true, false);
      }
   }

   @Override
   public void setForceKeyFrame(boolean forceKeyFrame) {
      this.forceKeyFrame = forceKeyFrame;
   }

   @Override
   public void dispose() {
      Trace.info("VideoSender", -1L, "dispose");
      this.stop();
      this.runOnSenderThreadAndWait(() -> {
         this.nativeEngine.setRenderer(0L);
         this.nativeEngine.release();
      });
      synchronized(this.threadLock) {
         ThreadUtils.quitHandler(this.handler);
         this.handler = null;
      }

      synchronized(this.rendererLock) {
         if (this.nativeRenderer != null) {
            this.nativeRenderer.dispose();
            this.nativeRenderer = null;
         }

         if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
         }
      }

      Trace.info("VideoSender", -1L, "statistics -> (send:" + this.sentCount + ")");
   }

   @Override
   public boolean isHardwareCodec() {
      synchronized(this.codecLock) {
         return VideoCodecSelector.isMidLevel(this.codecType);
      }
   }

   @Override
   public void notifyChannelStats() {
      SendCallback listener = this.listener;
      if (listener != null) {
         listener.onChannelStats(this.getChannelId());
      }

   }

   @Override
   public VideoCapability getInputFormat() {
      return new VideoCapability(this.inputWidth, this.inputHeight, this.inputFps);
   }

   @Override
   public VideoCapability getOutputFormat() {
      int width = 0;
      int height = 0;
      synchronized(this.codecLock) {
         if (this.captureWidth * this.captureHeight > 0) {
            width = this.alignDown4(this.captureWidth * this.scale);
            height = this.alignDown4(this.captureHeight * this.scale);
         }
      }

      if (width * height == 0) {
         synchronized(this.profileLock) {
            width = this.profileWidth;
            height = this.profileHeight;
         }
      }

      int fps = this.frameRateController.getOutputFps();
      return new VideoCapability(width, height, fps);
   }

   @Override
   public VideoCapability getProfileFormat() {
      synchronized(this.profileLock) {
         return new VideoCapability(this.profileWidth, this.profileHeight, this.profileFps);
      }
   }

   /**
    * Runs the task inline when already on the sender thread, while still holding threadLock,
    * wrapping any exception; otherwise posts it. Returns false once dispose has cleared the
    * handler, and the caller then owns any cleanup.
    */
   private boolean postToSenderThread(Runnable task) {
      synchronized(this.threadLock) {
         if (this.handler != null) {
            if (this.handler.getLooper().getThread() == Thread.currentThread()) {
               try {
                  task.run();
               } catch (Exception e) {
                  throw new RuntimeException(e);
               }

               return true;
            } else {
               return this.handler.post(task);
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public boolean isExternalCapturer() {
      synchronized(this.capturerLock) {
         return this.externalCapturer;
      }
   }

   @Override
   public boolean isSendingEnabled() {
      synchronized(this.sendingLock) {
         return this.sendingEnabled;
      }
   }

   /**
    * Out-of-range indexes, including -1 from a failed take, are ignored.
    */
   private void releaseBuffer(int bufferIndex) {
      synchronized(this.bufferLock) {
         if (bufferIndex >= 0 && bufferIndex < 2) {
            this.bufferFree[bufferIndex] = true;
         }
      }
   }

   @Override
   public int setFrameFilterFormat(int format) {
      Trace.info("VideoSender", -1L, "set frame filter format " + format);
      if (format != 1 && format != 13) {
         return -1;
      }

      this.frameFilterFormat.set(format);
      return 0;
   }

   /**
    * Tries up to three registrations: on failure with a hardware codec it disables hardware
    * encoding globally and retries; if that still fails and the codec type is 5, it turns off
    * EngineConfig.fallbackCodecEnabled and tries once more. Failure after that is only logged.
    */
   private void registerCodecSafe(boolean isQosTriggered, boolean attachEglContext) {
      Trace.info("VideoSender", -1L, "register codec safe");
      int status = this.registerCodec(isQosTriggered, attachEglContext);
      if (status != 0) {
         if (this.isHardwareCodec()) {
            Trace.error("VideoSender", -1L, "register codec failed, fallback to sw!");
            VideoCodecSelector.setHwEncoderEnabled(false);
            VideoCodecSelector.forceSoftwareEncoder.set(false);
            status = this.registerCodec(isQosTriggered, attachEglContext);
            if (status != 0) {
               Trace.error("VideoSender", -1L, "register codec failed again!");
            }
         }

         if (status != 0 && this.isFallbackCodec()) {
            EngineConfig.fallbackCodecEnabled = false;
            if (this.registerCodec(isQosTriggered, attachEglContext) != 0) {
               Trace.error("VideoSender", -1L, "register codec failed again!");
            }
         }
      }
   }

   @Override
   public void setCaptureOrientation(int captureOrientation) {
      synchronized(this.codecLock) {
         this.captureOrientation = captureOrientation;
         Trace.info("VideoSender", -1L, "set capture orientation->" + captureOrientation);
      }
   }

   @Override
   public void setVideoProfile(int width, int height, int fps) {
      Trace.notice("VideoSender", -1L, "setVideoProfile " + width + "x" + height + "@" + fps);
      boolean sizeChanged;
      boolean fpsDiffers;
      synchronized(this.profileLock) {
         this.changeCaptureFormat(width, height, fps);
         sizeChanged = true;
         fpsDiffers = fps != this.profileFps;
         if (this.profileWidth == width && this.profileHeight == height) {
            sizeChanged = false;
         }

         this.profileWidth = width;
         this.profileHeight = height;
         this.profileFps = fps;
      }

      synchronized(this.codecLock) {
         // A crop change still pending from setFixedCropRatio is kept.
         this.cropChanged |= sizeChanged;
      }

      this.frameRateController.setTargetFps(fps);
      // The encoder rate changes only when the requested fps differs from the previous profile;
      // the controller target was already set above.
      if (fpsDiffers) {
         this.postToSenderThread(() -> {
            this.applyTargetFps();
         });
      }

      this.resetFpsStep();
   }

   @Override
   public void setCaptureSize(int width, int height) {
      synchronized(this.profileLock) {
         this.changeCaptureFormat(width, height, this.profileFps);
      }
   }

   @Override
   public void requestKeyFrame() {
      this.postToSenderThread(() -> {
         this.nativeEngine.requestKeyFrame();
      });
   }

   @Override
   public void checkCodecReset() {
      synchronized(this.codecLock) {
         if (this.codecType != VideoCodecSelector.selectEncoderCodec(this.context, this.codecFormat, this.captureWidth, this.captureHeight, EngineConfig.fallbackCodecEnabled)) {
            this.codecChanged = true;
            Trace.info("VideoSender", -1L, "reset video codec");
         }
      }
   }

   @Override
   public void setFrameFilter(boolean enabled) {
      Trace.info("VideoSender", -1L, "set frame filter " + enabled);
      this.frameFilter.set(enabled);
   }

   @Override
   public void setEncodeReady(boolean encodeReady) {
      this.encodeReady = encodeReady;
   }

   @Override
   public void setRenderingEnabled(boolean enabled) {
      synchronized(this.renderingLock) {
         Trace.info("VideoSender", -1L, " enable rending -> " + enabled);
         this.renderingEnabled = enabled;
      }
   }

   @Override
   public void notifyCodecEvent(int event) {
      SendCallback listener = this.listener;
      if (listener != null) {
         listener.onCodecEvent(this.getChannelId(), event);
      }
   }

   @Override
   public boolean setRenderer(IVideoRender renderer, boolean mirror, int renderMode) {
      Trace.info("VideoSender", -1L, "setup renderer");
      synchronized(this.rendererLock) {
         if (renderer != null) {
            if (renderer.isAttachedToSession()) {
               if (this.renderer == null) {
                  Trace.info("VideoSender", -1L, "setup renderer error: the renderer already attached a user");
                  throw new RuntimeException("the renderer already attached a user");
               }

               if (renderer.getAttachedSession() != this.getChannelId()) {
                  Trace.info("VideoSender", -1L, "setup renderer error: a renderer already exists");
                  throw new RuntimeException("A renderer already exists");
               }

               if (!renderer.isExternalRender()) {
                  SurfaceRenderer surfaceRenderer = (SurfaceRenderer)renderer;
                  surfaceRenderer.setMirror(mirror);
                  surfaceRenderer.setScalingType(VideoUtils.toScalingType(renderMode));
                  surfaceRenderer.refreshLayout();
               }

               Trace.info("VideoSender", -1L, "setup renderer done");
               return true;
            }

            if (this.getChannelId() != 0L && !renderer.attachToSession(this.getChannelId())) {
               Trace.error("VideoSender", this.getChannelId(), "try attachToSession id error");
               return false;
            }

            if (renderer != this.renderer) {
               if (!renderer.isExternalRender()) {
                  if (this.renderer != null) {
                     this.renderer.release();
                     this.renderer = null;
                  }

                  SurfaceRenderer surfaceRenderer = (SurfaceRenderer)renderer;
                  surfaceRenderer.init(this.eglBase != null ? this.eglBase.getEglBaseContext() : null, this);
                  surfaceRenderer.setMirror(mirror);
                  surfaceRenderer.setScalingType(VideoUtils.toScalingType(renderMode));
                  surfaceRenderer.refreshLayout();
               } else {
                  // An external renderer is initialized before the old one is released, so a
                  // failed initialize keeps the current renderer in place.
                  if (!renderer.initialize()) {
                     Trace.error("VideoSender", this.getChannelId(), "renderer init error");
                     return false;
                  }

                  if (this.renderer != null) {
                     this.renderer.release();
                     this.renderer = null;
                  }
               }

               this.renderer = renderer;
            } else {
               if (renderer.isExternalRender()) {
                  Trace.info("VideoSender", -1L, "setup renderer done");
                  return true;
               }

               ((SurfaceRenderer)this.renderer).setMirror(mirror);
               ((SurfaceRenderer)this.renderer).setScalingType(VideoUtils.toScalingType(renderMode));
               ((SurfaceRenderer)this.renderer).refreshLayout();
            }
         } else if (this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
         }
      }

      // On the sender thread the native side follows this.renderer: null detaches and frees both
      // wrappers, otherwise a fresh NativeVideoRenderer wraps the current renderer and its handle
      // goes to the engine; this runs even when the same renderer was passed again.
      this.runOnSenderThreadAndWait(() -> {
         synchronized(this.rendererLock) {
            if (renderer == null) {
               this.nativeEngine.setRenderer(0L);
               if (this.renderer != null) {
                  this.renderer.release();
                  this.renderer = null;
               }

               if (this.nativeRenderer != null) {
                  this.nativeRenderer.dispose();
                  this.nativeRenderer = null;
               }
            }

            if (this.renderer != null) {
               // The native renderer of a replaced renderer is disposed before the new one is made.
               if (this.nativeRenderer != null) {
                  this.nativeRenderer.dispose();
               }
               this.nativeRenderer = new NativeVideoRenderer(this.renderer);
               this.nativeEngine.setRenderer(this.nativeRenderer.nativeHandle);
            }

            Trace.info("VideoSender", this.getChannelId(), "setup renderer on sender thread done");
         }
      });
      return true;
   }

   /**
    * Registers the encoder for the current capture size times scale, aligned down to 4; sender
    * thread only. Outside QoS, scale is read first and then reset to 1.0, and the bitrate is taken
    * from RateAllocator for the new size and rate.
    */
   private int registerCodec(boolean isQosTriggered, boolean attachEglContext) {
      this.threadHelper.checkThread();
      Trace.info("VideoSender", -1L, "register codec, from qos: " + isQosTriggered);
      int fps = this.getTargetFps();
      String codecConfig = null;
      if (attachEglContext) {
         EglBase eglBase = this.eglBase;
         this.nativeEngine.setSharedEglContext(eglBase == null ? null : eglBase.getEglBaseContext());
      } else {
         this.nativeEngine.setSharedEglContext((Object)null);
      }

      int registerStatus;
      synchronized(this.codecLock) {
         int width = this.captureWidth;
         int height = this.captureHeight;
         float finalScale = this.scale;
         Trace.notice("VideoSender", -1L, "register codec, scale " + finalScale);
         // E.g. capture 1280x720 with scale 0.75 gives alignDown4(960) = 960 and alignDown4(540) =
         // 540.
         int targetWidth = this.alignDown4(width * finalScale);
         int targetHeight = this.alignDown4(height * finalScale);
         if (!isQosTriggered) {
            this.scale = 1.0F;
            RateAllocator.getInstance().update(targetWidth, targetHeight, fps);
            this.bitrate = RateAllocator.getInstance().getBitrate();
         }

         this.codecType = VideoCodecSelector.selectEncoderCodec(this.context, this.codecFormat, targetWidth, targetHeight, EngineConfig.fallbackCodecEnabled);
         int cpuTier = VideoCodecSelector.getDecoderCpuTier();
         // Codec type 1 with protocol version 1 or higher gets a JSON config whose intra period
         // equals the target fps; frame skipping is requested only when skipFrame is set and the
         // resolution level is at least 4. If building the JSON throws, the config stays null.
         if (this.protocolVersion >= 1 && this.codecType == 1) {
            boolean frameSkip = this.skipFrame && VideoCodecSelector.getResolutionLevel(targetWidth, targetHeight) >= 4;

            try {
               JSONObject configObject = new JSONObject();
               configObject.put("TemporalLayerNum", 1);
               configObject.put("IntraPeriod", fps);
               configObject.put("NumRefFrame", 1);
               configObject.put("FrameSkip", frameSkip);
               codecConfig = configObject.toString();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            codecConfig = "";
         }

         Trace.info("VideoSender", -1L, "register codec:" + CodecNames.getName(this.codecType) + "@" + targetWidth + "x" + targetHeight + "@" + fps + "@" + this.bitrate / 1000 + "kbps@" + cpuTier);
         registerStatus = this.nativeEngine.registerCodec(this.codecType, targetWidth, targetHeight, fps, this.bitrate, 5242880, cpuTier, this.highProfile, codecConfig);
         // Clearing the flags stops the per-frame checks from applying the same bitrate, rate or
         // scale again after a registration that already used them.
         this.bitrateChanged = false;
         this.fpsChanged = false;
         this.scaleChanged = false;
      }

      SendCallback listener = this.listener;
      // The listener hears the chosen codec type whether or not registration succeeded.
      if (listener != null) {
         listener.onCodecRegistered(this.codecType);
      }

      return registerStatus;
   }

   private void setBitrate(int bitrate) {
      this.threadHelper.checkThread();
      synchronized(this.codecLock) {
         this.nativeEngine.setBitrate(bitrate);
      }
   }

   public static VideoSender createSender(Context context, VideoPacketSink packetSink, SendCallback listener) {
      return new VideoSender(context, packetSink, listener);
   }

   @Override
   public void setDeviceOrientation(int deviceOrientation) {
      synchronized(this.orientationLock) {
         this.deviceOrientation = deviceOrientation;
         Trace.info("VideoSender", -1L, "device orientation->" + this.deviceOrientation);
      }
   }

   @Override
   public void setChannelIdValue(long channelId) {
      Trace.info("VideoSender", -1L, "setChannelId->" + channelId);
      synchronized(this.channelLock) {
         this.channelId = channelId;
      }

      synchronized(this.rendererLock) {
         if (this.renderer != null && !this.renderer.isAttachedToSession()) {
            this.renderer.attachToSession(channelId);
         }

      }
   }

   /**
    * Runs inline on the sender thread, otherwise posts and blocks until the task has run; the wait
    * happens after threadLock is released. With no handler the task is skipped, and if posting
    * fails there is no wait.
    */
   private void runOnSenderThreadAndWait(final Runnable runnable) {
      CountDownLatch latch = new CountDownLatch(1);
      boolean posted = false;
      synchronized(this.threadLock) {
         if (this.handler != null) {
            if (this.handler.getLooper().getThread() == Thread.currentThread()) {
               try {
                  runnable.run();
               } catch (Exception e) {
                  throw new RuntimeException(e);
               }
            } else {
               posted = this.handler.post(new Runnable() {
                  public void run() {
                     runAndCountDown(runnable, latch);
                  }
               });
            }
         }
      }

      if (posted) {
         HandlerUtil.awaitUninterruptibly(latch);
      }

   }

   private void copyEncodedFrame(ByteBuffer buffer, int length, int frameWidth, int frameHeight, byte frameType, byte temporalId, long timestamp, int rotation) {
      this.threadHelper.checkThread();
      // copyBuffer is grown only when too small for length and is reused by every encoded frame;
      // encodedFrame.data points into it until the next frame overwrites it.
      byte[] copyBuffer = this.copyBuffer;
      if (copyBuffer == null || copyBuffer.length < length) {
         this.copyBuffer = new byte[length];
      }

      ((Buffer)buffer).rewind();
      ((Buffer)buffer).limit(length);
      // Reading from position 0 to length works both for the engine's buffer and for the copy made
      // in onEncoded, whose position sits at its end after put.
      buffer.get(this.copyBuffer, 0, length);
      EncodedFrame encodedFrame = this.encodedFrame;
      encodedFrame.width = frameWidth;
      encodedFrame.height = frameHeight;
      encodedFrame.dataLen = length;
      encodedFrame.data = this.copyBuffer;
      encodedFrame.frameType = frameType;
      encodedFrame.temporalId = temporalId;
      encodedFrame.timestamp = timestamp;
      encodedFrame.rotation = rotation;
      if (this.isSendingEnabled()) {
         this.sendPacket();
      }

   }

   /**
    * Counts the latch down only after the runnable has finished, which lets
    * runOnSenderThreadAndWait return.
    */
   public static final void runAndCountDown(Runnable runnable, CountDownLatch latch) {
      runnable.run();
      latch.countDown();
   }

   /**
    * Returns the callable's result, running it inline on the sender thread or posting it and
    * waiting. Returns false when the handler is gone, posting fails, or the posted call throws; an
    * exception thrown inline is rethrown wrapped.
    */
   private boolean callAndWait(final Callable<Boolean> callable) {
      class Result {
         public boolean value = false;
      }

      final Result result = new Result();
      CountDownLatch latch = new CountDownLatch(1);
      boolean posted = false;
      synchronized(this.threadLock) {
         if (this.handler != null) {
            if (this.handler.getLooper().getThread() == Thread.currentThread()) {
               try {
                  return callable.call().booleanValue();
               } catch (Exception e) {
                  throw new RuntimeException(e);
               }
            } else {
               posted = this.handler.post(() -> {
                  try {
                     result.value = callable.call().booleanValue();
                  } catch (Exception ignored) {
                     // a failed call leaves the result false
                  }

                  latch.countDown();
               });
            }
         }
      }

      if (posted) {
         HandlerUtil.awaitUninterruptibly(latch);
      }

      return result.value;
   }

   /**
    * Only a built-in CameraCapturer is reconfigured; external capturers keep their own format.
    */
   private void changeCaptureFormat(int width, int height, int fps) {
      if (!this.isExternalCapturer()) {
         synchronized(this.capturerLock) {
            if (this.capturer == null) {
               Trace.error("VideoSender", -1L, "changeCaptureFormat : Capturer is null!");
               return;
            }

            if (this.capturer instanceof CameraCapturer) {
               ((CameraCapturer)this.capturer).changeCaptureFormat(width, height, fps);
            }
         }

      }
   }

   @Override
   public boolean attachChannel(long newChannelId) {
      return this.callAndWait(() -> {
         return this.nativeEngine.attachChannel(newChannelId);
      });
   }

   @Override
   public void flushEncoder() {
      this.postToSenderThread(() -> {
         this.nativeEngine.flushEncoder();
      });
   }

   @Override
   public void setProtocolVersion(int protocolVersion) {
      synchronized(this.codecLock) {
         Trace.info("VideoSender", -1L, "set protocol ver -> " + protocolVersion);
         this.protocolVersion = protocolVersion;
      }
   }

   @Override
   public void setCodecConfig(int format, boolean highProfile, boolean skipFrame) {
      synchronized(this.codecLock) {
         if (this.codecFormat != format) {
            this.codecFormat = format;
            this.highProfile = highProfile;
            this.skipFrame = skipFrame;
            this.codecChanged = true;
         }

         Trace.info("VideoSender", -1L, "set codec -> format:" + format + ", highProfile:" + highProfile + ", skipFrame:" + skipFrame);
      }
   }

   @Override
   public void setSendingEnabled(boolean enabled) {
      synchronized(this.sendingLock) {
         Trace.info("VideoSender", -1L, " enable sending -> " + enabled);
         this.sendingEnabled = enabled;
      }
   }

   /**
    * Texture path: rate limiting, pending QoS changes, codec registration and native delivery run
    * in turn on the sender thread; no cropping or filtering applies here.
    */
   private void processTextureFrame(int frameWidth, int frameHeight, int textureId, float[] transformMatrix, int rotation, int frameFps, long timestamp, boolean mirrored) {
      this.threadHelper.checkThread();
      // Frame times go to the engine relative to EngineConfig.baseTimestamp.
      long frameTimeUs = timestamp - EngineConfig.baseTimestamp;
      this.frameRateController.onFrameCaptured();
      int ret;
      // A frame dropped by the rate controller skips all processing and ends up returned to
      // textureHelper below.
      if (this.frameRateController.shouldDrop()) {
         synchronized(this.statsLock) {
            ++this.dropFpsCount;
            ret = -1;
         }
      } else {
         synchronized(this.codecLock) {
            if (this.fpsChanged) {
               this.applyTargetFps();
               this.fpsChanged = false;
            }

            if (this.bitrateChanged) {
               this.setBitrate(this.bitrate);
               this.bitrateChanged = false;
            }
         }

         // Mirroring is done by appending a horizontal flip to the texture transform, not by
         // copying pixels.
         float[] realTransformMatrix = mirrored ? RenderCommon.multiplyMatrices(transformMatrix, RenderCommon.horizontalFlipMatrix()) : transformMatrix;
         boolean frameDiffers;
         // Geometry is recorded, but only a rate change is flagged here; size changes reach the
         // codec through captureWidth and captureHeight below.
         synchronized(this.frameLock) {
            if (this.frameWidth != frameWidth || this.frameHeight != frameHeight || this.frameRotation != rotation) {
               this.frameWidth = frameWidth;
               this.frameHeight = frameHeight;
               this.frameRotation = rotation;
            }

            if (this.frameRate != frameFps) {
               this.frameRate = frameFps;
               frameDiffers = true;
            } else {
               frameDiffers = false;
            }
         }

         if (!this.firstFrameReported) {
            SendCallback listener = this.listener;
            if (listener != null) {
               listener.onFirstFrameAvailable(this.channelId);
            }

            this.firstFrameReported = true;
            Trace.info("VideoSender", this.channelId, "onFirstFrameAvailable.");
         }

         int textureRotation = rotation % 360;
         int maybeDualWidth;
         int maybeDualHeight;
         // The codec size is the upright size, e.g. a 1280x720 texture rotated 90 registers as
         // 720x1280.
         if (textureRotation != 90 && textureRotation != 270) {
            maybeDualWidth = frameWidth;
            maybeDualHeight = frameHeight;
         } else {
            maybeDualWidth = frameHeight;
            maybeDualHeight = frameWidth;
         }

         boolean inputFrameDiffers;
         boolean scaleDiffer;
         synchronized(this.codecLock) {
            if (this.captureWidth != maybeDualWidth || this.captureHeight != maybeDualHeight) {
               this.codecChanged = true;
               this.captureWidth = maybeDualWidth;
               this.captureHeight = maybeDualHeight;
            }

            inputFrameDiffers = this.codecChanged;
            scaleDiffer = this.scaleChanged;
            if (this.scaleChanged) {
               this.scaleChanged = false;
            }
         }

         boolean sendingEnabled = this.isSendingEnabled();
         boolean renderingEnabled = this.isRenderingEnabled();
         // Codec re-registration, QoS rescaling and rate updates happen only while sending; a size
         // change waits until sending is enabled.
         if (sendingEnabled) {
            if (inputFrameDiffers) {
               int status = this.registerCodec(false, true);
               if (status != 0) {
                  if (this.isHardwareCodec()) {
                     Trace.error("VideoSender", -1L, "register codec failed, fallback to sw!");
                     VideoCodecSelector.setHwEncoderEnabled(false);
                     VideoCodecSelector.forceSoftwareEncoder.set(false);
                     status = this.registerCodec(false, true);
                     if (status != 0) {
                        Trace.error("VideoSender", -1L, "register codec failed again!");
                     }
                  }

                  if (status != 0 && this.isFallbackCodec()) {
                     EngineConfig.fallbackCodecEnabled = false;
                     if (this.registerCodec(false, true) != 0) {
                        Trace.error("VideoSender", -1L, "register codec failed again!");
                     }
                  }
               }

               synchronized(this.codecLock) {
                  this.codecChanged = false;
               }
            } else if (scaleDiffer) {
               if (this.registerCodec(true, true) != 0 && this.isHardwareCodec()) {
                  Trace.error("VideoSender", -1L, "register codec by qos failed, fallback to sw!");
                  VideoCodecSelector.setHwEncoderEnabled(false);
                  VideoCodecSelector.forceSoftwareEncoder.set(false);
                  if (this.registerCodec(true, true) != 0) {
                     Trace.error("VideoSender", -1L, "register codec by qos failed again!");
                  }
               }
            } else if (frameDiffers) {
               this.applyTargetFps();
            }
         }

         // Preview rotation undoes display plus device rotation, e.g. display 90 and device 0 give
         // (360 - 90) % 360 = 270; 0 when not rendering.
         int renderRotation = renderingEnabled ? (360 - (VideoUtils.getDisplayRotation(this.context) + this.getDeviceOrientation()) % 360) % 360 : 0;
         ret = this.nativeEngine.deliverTextureFrame(frameWidth, frameHeight, textureId, realTransformMatrix, rotation, frameTimeUs, sendingEnabled, renderingEnabled, renderRotation);
      }

      // Any nonzero result, from a rate drop or a failed delivery, hands the texture back so
      // capture is not stalled.
      if (ret != 0) {
         this.textureHelper.returnTextureFrame();
      }
   }

   /**
    * Byte path: rate limiting, crop and rotate via preprocessFrame, optional listener filter,
    * codec upkeep, interval-gated encoding, then preview. Whichever way it returns, the frame's
    * slot is released.
    */
   private void processByteBuffer(int bufferIndex, int dataLength, int width, int height, int format, int frameFps, int rotation, boolean mirrored, long timestamp) {
      this.threadHelper.checkThread();
      long frameTimeUs = timestamp - EngineConfig.baseTimestamp;
      byte[] capturedBuffer = this.frameBuffers[bufferIndex];
      this.frameRateController.onFrameCaptured();
      if (this.frameRateController.shouldDrop()) {
         synchronized(this.statsLock) {
            ++this.dropFpsCount;
         }
      } else {
         synchronized(this.codecLock) {
            if (this.fpsChanged) {
               this.applyTargetFps();
               this.fpsChanged = false;
            }

            if (this.bitrateChanged) {
               this.setBitrate(this.bitrate);
               this.bitrateChanged = false;
            }
         }

         int deviceOrientation = this.getDeviceOrientation();
         int captureOrientation = this.getCaptureOrientation();
         boolean frameDiffers;
         boolean fpsDiffers;
         int totalRotation;
         synchronized(this.frameLock) {
            if (this.frameWidth == width && this.frameHeight == height && this.frameRotation == rotation) {
               frameDiffers = false;
            } else {
               this.frameWidth = width;
               this.frameHeight = height;
               this.frameRotation = rotation;
               frameDiffers = true;
            }

            if (this.frameRate != frameFps) {
               this.frameRate = frameFps;
               fpsDiffers = true;
            } else {
               fpsDiffers = false;
            }

            // E.g. a mirrored frame with rotation 270 on a device at 90 gives (270 + 360 - 90) %
            // 360 = 180; unmirrored it gives (90 + 270) % 360 = 0.
            totalRotation = mirrored ? rotation + 360 - deviceOrientation : deviceOrientation + rotation;
         }

         totalRotation %= 360;
         // Mirroring is decided per output; only when both outputs want it is it baked into
         // preprocessFrame via mirrorBoth.
         boolean mirrorLocal = mirrored && this.isEncodeReady();
         boolean mirrorEncoded = mirrored && this.isForceKeyFrame();
         boolean mirrorBoth = mirrorLocal && mirrorEncoded;
         // only one of the outputs is mirrored, so the frame filter may deliver a second (mirrored) input
         boolean maybeDualInput = mirrorLocal != mirrorEncoded;
         boolean frameFilterOn = this.isFrameFilterEnabled();
         int filterFormat = this.getFrameFilterFormat();
         // A pending crop-ratio or profile-size change forces the crop to be recomputed even when
         // the frame geometry is unchanged.
         synchronized(this.codecLock) {
            if (this.cropChanged) {
               this.cropChanged = false;
               frameDiffers = true;
            }
         }

         int streamWidth = this.cropWidth;
         int streamHeight = this.cropHeight;
         int scaledWidth = this.scaledWidth;
         int scaledHeight = this.scaledHeight;
         if (frameDiffers) {
            int minLength;
            synchronized(this.profileLock) {
               minLength = Math.min(this.profileWidth, this.profileHeight);
            }

            // E.g. 1280x720 cropped with ratio 0 under a 640x480 profile: assuming the crop keeps
            // 1280x720, the scale is 480 / 720, giving alignDown4(853.3) = 852 by 480.
            AspectRatio ratio = VideoUtils.getCropSize(width, height, this.cropRatio);
            streamWidth = ratio.getWidth();
            streamHeight = ratio.getHeight();
            float cropScale = (float)minLength / Math.min(streamWidth, streamHeight);
            scaledWidth = this.alignDown4(streamWidth * cropScale);
            scaledHeight = this.alignDown4(streamHeight * cropScale);
            Trace.info("VideoSender", -1L, "video crop (" + width + "x" + height + "->" + streamWidth + "x" + streamHeight + "), scale \uff08" + scaledWidth + "x" + scaledHeight + ")");
            this.cropWidth = streamWidth;
            this.cropHeight = streamHeight;
            this.scaledWidth = scaledWidth;
            this.scaledHeight = scaledHeight;
         }

         int extraRotation;
         // For a total rotation of 90 or 270, preprocessFrame is given total plus 270, or plus 90
         // when mirrorBoth; e.g. total 90 without mirrorBoth becomes 0 and total 270 becomes 180.
         // Other totals pass unchanged.
         if (totalRotation != 90 && totalRotation != 270) {
            extraRotation = 0;
         } else {
            extraRotation = mirrorBoth ? 90 : 270;
         }

         // Sized for the longer scaled side squared, e.g. 852x480 needs a frame of 852x852 in
         // filterFormat.
         int maxLength = Math.max(scaledWidth, scaledHeight);
         int requiredLength = VideoUtils.getFrameSize(filterFormat, maxLength, maxLength);
         byte[] yuvBuffer = this.yuvBuffer;
         if (yuvBuffer == null || requiredLength > yuvBuffer.length) {
            this.yuvBuffer = new byte[requiredLength];
            this.mirrorBuffer = new byte[requiredLength];
         }

         // The filter buffer is passed only while filtering is on; a nonzero result skips encoding
         // and preview for this frame.
         if (this.nativeEngine.preprocessFrame(capturedBuffer, dataLength, format, width, height, (totalRotation + extraRotation) % 360, mirrorBoth, streamWidth, streamHeight, scaledWidth, scaledHeight, frameFilterOn ? this.yuvBuffer : null, filterFormat) == 0) {
            if (!this.firstFrameReported) {
               SendCallback listener = this.listener;
               if (listener != null) {
                  listener.onFirstFrameAvailable(this.channelId);
               }

               this.firstFrameReported = true;
               Trace.info("VideoSender", this.channelId, "onFirstFrameAvailable.");
            }

            // After this, extraRotation is 90 for any 90 or 270 total and 0 otherwise, whether or
            // not mirrorBoth was set.
            if (!mirrorBoth) {
               extraRotation = (360 - extraRotation) % 360;
            }

            int outputFormat = frameFilterOn ? filterFormat : 1;
            boolean singleInputMirror;
            boolean dualInput;
            if (frameFilterOn) {
               SendCallback listener = this.listener;
               if (listener != null) {
                  VideoFrame frame = this.videoFrame;
                  frame.data = this.yuvBuffer;
                  frame.dataMirror = this.mirrorBuffer;
                  frame.dualInput = false;
                  frame.width = scaledWidth;
                  frame.height = scaledHeight;
                  frame.dataLen = requiredLength;
                  frame.rotation = extraRotation;
                  frame.format = outputFormat;
                  // The listener may change size, rotation, format and dualInput in videoFrame;
                  // those values replace the local ones only when it returns true.
                  boolean filterApplied = listener.onVideoFrameFilter(frame, maybeDualInput);
                  if (!this.firstFilterReported) {
                     this.firstFilterReported = true;
                     Trace.info("VideoSender", this.channelId, "report first frame filter[maybeDualInput: " + maybeDualInput + ", dualInput:" + this.videoFrame.dualInput + "]");
                  }

                  // When the listener filled both buffers (dualInput), mirrorBuffer is delivered
                  // too; otherwise only yuvBuffer is.
                  if (filterApplied) {
                     VideoFrame filtered = this.videoFrame;
                     int dataLen = filtered.dataLen;
                     scaledWidth = filtered.width;
                     scaledHeight = filtered.height;
                     extraRotation = filtered.rotation;
                     dualInput = filtered.dualInput;
                     singleInputMirror = !dualInput;
                     int filteredFormat = filtered.format;
                     filterApplied = this.nativeEngine.deliverProcessedFrame(this.yuvBuffer, !singleInputMirror ? this.mirrorBuffer : null, filteredFormat, dataLen, scaledWidth, scaledHeight, false, extraRotation) == 0;
                  } else {
                     dualInput = false;
                     singleInputMirror = maybeDualInput;
                  }

                  // A failed delivery of the filtered frame, or a listener that returned false,
                  // drops the frame here with its slot released.
                  if (!filterApplied) {
                     this.releaseBuffer(bufferIndex);
                     return;
                  }
               } else {
                  dualInput = false;
                  singleInputMirror = maybeDualInput;
               }
            } else {
               // Without filtering, the engine consumes preprocessFrame's own output, signalled by
               // the true argument with no buffers.
               if (this.nativeEngine.deliverProcessedFrame(null, null, 0, 0, 0, 0, true, extraRotation) != 0) {
                  this.releaseBuffer(bufferIndex);
                  return;
               }

               dualInput = false;
               singleInputMirror = maybeDualInput;
            }

            // E.g. capture orientation 0 and device 90 give encode rotation 90 and inverse 270.
            int encodeRotation = (captureOrientation + deviceOrientation) % 360;
            int inverseRotation = (360 - encodeRotation) % 360;
            int outputRotation = (extraRotation + encodeRotation) % 360;
            // Together with the crossed assignment below, the codec size is the scaled size when
            // the output rotation is 0 or 180 and its transpose for 90 or 270, e.g. 640x360
            // registers as 640x360 or 360x640.
            if (outputRotation != 90 && outputRotation != 270) {
               int tmpVal = scaledHeight;
               scaledHeight = scaledWidth;
               scaledWidth = tmpVal;
            }

            boolean encodeChanged;
            boolean scaleDiffer;
            synchronized(this.codecLock) {
               if (this.captureWidth != scaledHeight || this.captureHeight != scaledWidth) {
                  this.codecChanged = true;
                  this.captureWidth = scaledHeight;
                  this.captureHeight = scaledWidth;
               }

               encodeChanged = this.codecChanged;
               if (this.scaleChanged) {
                  this.scaleChanged = false;
                  scaleDiffer = true;
               } else {
                  scaleDiffer = false;
               }
            }

            if (this.isSendingEnabled()) {
               if (encodeChanged) {
                  // Registration here passes no shared EGL context, unlike the texture path.
                  this.registerCodecSafe(false, false);
                  synchronized(this.codecLock) {
                     this.codecChanged = false;
                  }
               } else if (scaleDiffer) {
                  this.registerCodecSafe(true, false);
               } else if (fpsDiffers) {
                  this.applyTargetFps();
               }

               int skipCount = this.skipCount;
               if (skipCount <= 0) {
                  ++this.frameIndex;
                  int frameInterval = this.frameInterval;
                  // With frameInterval 3, only frames whose frameIndex is a multiple of 3 are
                  // eligible. With no interval, frameDropEnabled skips exactly one frame and
                  // clears itself, and frameRateCtrlEnabled stops encoding until an interval is
                  // set or the flag is cleared.
                  if (frameInterval != -1 && this.frameIndex % frameInterval == 0L || this.frameInterval == -1) {
                     if (this.frameDropEnabled.get() && this.frameInterval == -1) {
                        this.frameDropEnabled.set(false);
                     } else if (!this.frameRateCtrlEnabled.get() || this.frameInterval != -1) {
                        boolean mirrorSingle = mirrorEncoded && maybeDualInput && singleInputMirror;
                        boolean mirrorDual = mirrorEncoded && maybeDualInput && dualInput;
                        this.nativeEngine.encodeFrame(mirrorDual, frameTimeUs, encodeRotation, inverseRotation, mirrorSingle);
                     }
                  }
               } else {
                  this.skipCount = skipCount - 1;
               }
            }

            if (this.isRenderingEnabled()) {
               // Same preview rotation as the texture path, using the device orientation read at
               // the start of this frame.
               int renderRotation = (360 - (VideoUtils.getDisplayRotation(this.context) + deviceOrientation) % 360) % 360;
               boolean mirrorSingle = mirrorLocal && maybeDualInput && singleInputMirror;
               boolean mirrorDual = mirrorLocal && maybeDualInput && dualInput;
               this.nativeEngine.renderFrame(mirrorDual, renderRotation, mirrorSingle);
            }
         }
      }

      // Reached after a rate drop, a failed preprocess or normal completion, so the slot always
      // returns to the pool.
      this.releaseBuffer(bufferIndex);
   }

   @Override
   public int attachCapturer(IVideoCapturer capturer) {
      synchronized(this.capturerLock) {
         if (!this.isCapturing() && capturer != null) {
            this.capturer = capturer;
            this.capturer.registerObserver(this.captureObserver);
            if (this.textureHelper == null) {
               this.textureHelper = SurfaceTextureHelper.create("VideoCapturer", this.eglBase == null ? null : this.eglBase.getEglBaseContext());
               this.runOnSenderThreadAndWait(() -> {
                  this.nativeEngine.setSurfaceTextureHelper(this.textureHelper);
               });
            }

            this.externalCapturer = !(capturer instanceof CameraCapturer);
            if (this.externalCapturer) {
               MonitorHelper.report(MonitorHelper.EXTERNAL_CAPTURER);
            }

            return 0;
         } else {
            Trace.error("VideoSender", -1L, "video capturer is capturing, please stop preview before set a new one!");
            return -1;
         }
      }
   }

   @Override
   public void startCapture(boolean isFrontCamera, int width, int height, int fps) {
      IVideoCapturer currentCapturer = this.capturer;
      if (currentCapturer == null) {
         Trace.error("VideoSender", -1L, "start failed, capturer has not set yet!");
         return;
      }

      currentCapturer.registerObserver(this.captureObserver);
      this.capturer.onStart();
      if (this.isExternalCapturer()) {
         return;
      }

      CameraCapturer cameraCapturer = null;
      synchronized(this.capturerLock) {
         if (this.capturer instanceof CameraCapturer) {
            cameraCapturer = (CameraCapturer)this.capturer;
         }

         if (cameraCapturer != null && this.isCapturing()) {
            Trace.error("VideoSender", -1L, "startSend : Capturer is running!");
            return;
         }
      }

      String cameraName = this.cameraName;
      // A previously opened camera's facing overrides isFrontCamera, so a restart keeps the camera
      // the user last switched to.
      boolean useFrontCamera = cameraName != null && cameraCapturer != null ? CameraCapturer.isFrontFacing(cameraName) : isFrontCamera;
      Trace.info("VideoSender", -1L, "start : " + (useFrontCamera ? "front" : "back") + width + "x" + height + "@" + fps);
      synchronized(this.profileLock) {
         this.profileWidth = width;
         this.profileHeight = height;
         this.profileFps = fps;
      }

      synchronized(this.capturerLock) {
         boolean updated = true;
         if (cameraCapturer != null) {
            try {
               cameraCapturer.initialize(this.context, useFrontCamera, this.textureHelper, this.cameraObserver, this.cameraSwitchObserver);
               cameraCapturer.startCapture(width, height, fps);
            } catch (Exception e) {
               // On a start exception the camera is stopped and the listener told capture did not
               // start; the rate target and statistics start time are then left untouched.
               cameraCapturer.onStop();
               Trace.error("VideoSender", -1L, e.getMessage());
               updated = false;
            }
         }

         if (!updated) {
            if (this.listener != null) {
               this.listener.onCaptureStarted(false);
            }
            return;
         }
      }

      // Statistics periods are measured from here, which keeps the first period from counting time
      // before capture.
      this.frameRateController.setTargetFps(fps);
      synchronized(this.statsLock) {
         this.lastStatsTime = SystemClock.elapsedRealtime();
      }
   }

   @Override
   public void notifyEncodeStats(int rotateType, int width, int height) {
      SendCallback listener = this.listener;
      if (listener != null) {
         listener.onEncodeStats(this.getChannelId(), rotateType, width, height);
      }

   }

   @Override
   public void notifyNetworkState(long sessionId, boolean online, String reason) {
      SendCallback listener = this.listener;
      if (listener != null) {
         listener.onNetworkState(this.getChannelId(), online, reason);
      }

   }

   @Override
   public void setCfgFlag(int flag, int key) {
      if (key == 0) {
         this.frameDropEnabled.set(flag == 1);
      } else if (key == 1) {
         this.frameRateCtrlEnabled.set(flag == 1);
      } else if (flag == 1) {
         this.frameInterval = key;
      } else if (flag == 0) {
         this.frameInterval = -1;
      }

   }

   @Override
   public void updateEncoderProfile(int maxBitrate, int requestFps, float requestScale) {
      Trace.notice("VideoSender", -1L, "update video encoder profile:" + maxBitrate + " bps, fps:" + requestFps + ", scale:" + requestScale);
      if (requestScale > 1.0F || requestScale <= 0.0F) {
         requestScale = 1.0F;
      }

      if (requestFps > 30) {
         requestFps = 30;
      }

      synchronized(this.codecLock) {
         if (maxBitrate > 0 && maxBitrate != this.bitrate) {
            this.bitrate = maxBitrate;
            this.bitrateChanged = true;
         }

         // getTargetFps also takes frameLock, so here frameLock is acquired while codecLock is
         // held.
         if (requestFps > 0 && requestFps != this.getTargetFps()) {
            this.frameRateController.setTargetFps(requestFps);
            this.fpsChanged = true;
         }

         if (requestScale != this.scale) {
            this.scale = requestScale;
            this.scaleChanged = true;
         }

      }
   }

   @Override
   public boolean setEglContext(EglBase.Context context) {
      Trace.info("VideoSender", -1L, "set shared egl context " + context);
      synchronized(this.eglLock) {
         if (this.eglBase != null) {
            this.eglBase.release();
         }

         this.eglBase = EglFactory.create(context);
         return true;
      }
   }

   /**
    * Rounds down to a multiple of 4, e.g. 853.3 gives 852 and 639.5 gives 636.
    */
   private int alignDown4(double value) {
      return (int)Math.floor(value / 4.0D) * 4;
   }
}
