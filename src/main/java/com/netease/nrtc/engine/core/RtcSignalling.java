/*
 * Runs a small peer signalling protocol over JSON strings. send() takes incoming text from a
 * channel, and all later work runs on one single-threaded executor: it parses the text, answers
 * with ACKs, applies status updates to a per-peer table and calls the Listener. Outgoing text
 * leaves through Listener.onSignal. A message with a positive timeout is also stored in
 * pendingMessages and armed on a Timer, whose ResendTask hands a TimeoutTask back to the executor
 * to retry until every receiver has acked or retries run out. start() must come before send(),
 * because the executor's first task creates the timer and clears the tables.
 */
package com.netease.nrtc.engine.core;

import com.netease.nrtc.base.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcSignalling {
    /**
     * Each constant's mTag is the number carried in the message and compared with Message.command.
     * mTimeout and mRetry are zero for the key-frame request and for ACK.
     */
    public enum CommandType {
        REQ_VIDEO_KEY_FRAME(1, 0, 0, false, false),
        SYNC_AUDIO_MUTE(2, 300, 5, true, true),
        SYNC_VIDEO_CAMERA(3, 300, 10, true, true),
        SYNC_MODE(4, 300, 10, true, true),
        SYNC_ALL_STATUS(10, 300, 10, false, true),
        ACK(100, 0, 0, false, false);

        public int mTag;
        public int mTimeout;
        public int mRetry;
        public boolean mBroadcast;
        public boolean mStateful;

        CommandType(int tag, int timeout, int retry, boolean broadcast, boolean stateful) {
            mTag = tag;
            mTimeout = timeout;
            mRetry = retry;
            mBroadcast = broadcast;
            mStateful = stateful;
        }
    }

    /**
     * receivers lists the channels that still owe an ACK; when broadcast is false, its first entry
     * is the send target. serial orders status updates per field and is the key in
     * pendingMessages.
     */
    static class Message {
        public int command;
        public boolean broadcast;
        public long serial;
        public boolean stateful;
        public int timeout;
        public int retryCount;
        public Status status;
        public List<Long> receivers;
    }

    /**
     * Each value is null until set, and each serial stays -1 until an update of that field is
     * accepted, so a first update with serial 0 or more always passes the staleness check.
     */
    static class Status {
        public Boolean cameraOn;
        public Boolean muted;
        public Integer mode;
        public Boolean recording;

        public long muteSerial = -1;
        public long cameraSerial = -1;
        public long modeSerial = -1;
        public long recordSerial = -1;
    }

    public interface Listener {
        void onKeyFrameRequested(long id);

        void onMuteChanged(long id, boolean muted);

        void onCameraChanged(long id, boolean on);

        void onModeChanged(long id, int status);

        void onSignal(String message, long id);
    }

    /**
     * Read on the executor thread and set to null by the shutdown task, so every call site checks
     * it for null first.
     */
    public Listener listener;
    public boolean running = false;
    public long sequence = 0;
    /**
     * Keyed by message serial; an entry lives from sendAndSchedule until all receivers ack or
     * TimeoutTask takes it out.
     */
    public ConcurrentHashMap<Long, ResendTask> pendingMessages = new ConcurrentHashMap<>();
    /**
     * A plain HashMap, kept consistent only because every read and write happens on the single
     * executor thread.
     */
    public Map<Long, Status> peerStatus = new HashMap<>();
    /**
     * Created by the first task that start() queues, so it exists before any later-queued task
     * schedules on it.
     */
    public Timer timer;
    public final ExecutorService executor;

    public RtcSignalling(Listener listener) {
        this.listener = listener;
        // One worker thread means queued tasks run in submit order and never overlap, which lets
        // peerStatus and timer go without locks.
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "nrtc_signalling");
            }
        });
    }

    public static Message parse(String jsonMessage) {
        return parseMessage(jsonMessage);
    }

    /**
     * A second call does nothing, because the running flag, set under the monitor, blocks another
     * reset task.
     */
    public synchronized void start() {
        Trace.info("RtcSignalling", -1, "start");
        if (!running) {
            executor.execute(() -> {
                timer = new Timer("nrtc_signalling_timer");
                pendingMessages.clear();
                peerStatus.clear();
            });
            running = true;
        }
    }

    /**
     * The cleanup task is queued before executor.shutdown(), which still runs already queued
     * tasks, so it executes after pending sends; "shutdown done" is logged before that task has
     * run.
     */
    public synchronized void shutdown() {
        Trace.info("RtcSignalling", -1, "shutdown");
        if (running) {
            executor.execute(() -> {
                timer.cancel();
                pendingMessages.clear();
                peerStatus.clear();
                listener = null;
            });
            running = false;
            executor.shutdown();
            Trace.info("RtcSignalling", -1, "shutdown done");
        } else {
            Trace.info("RtcSignalling", -1, "shutdown error, is not running！");
        }
    }

    /**
     * Returns -1 if not started and 0 once the text is queued, so 0 does not mean it parsed. An
     * ACK only clears this channel from a pending message; every other command goes to
     * dispatchMessage.
     */
    public synchronized int send(String message, long channelId) {
        if (!running) {
            return -1;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message _message = parseMessage(message);
                if (_message.command == CommandType.ACK.mTag) {
                    removeAck(_message.serial, channelId);
                } else {
                    dispatchMessage(_message, channelId);
                }
            }
        });
        return 0;
    }

    /**
     * Only forgets the peer's stored status; pending messages addressed to this channel keep
     * waiting for its ACK.
     */
    public synchronized void removePeer(long channelId) {
        if (running) {
            // peerStatus is only touched on the signalling thread.
            executor.execute(() -> peerStatus.remove(channelId));
        }
    }

    /**
     * Passes the text to onSignal with target 0 for a broadcast or the first receiver otherwise.
     * Only when timeout is above zero does it arm a ResendTask after timeout milliseconds and
     * record it under the serial; a retry replaces the old map entry.
     */
    void sendAndSchedule(Message message) {
        Listener currentListener = listener;
        if (currentListener != null) {
            currentListener.onSignal(serialize(message), message.broadcast ? 0L : message.receivers.get(0));
        }
        if (message.timeout > 0) {
            try {
                ResendTask task = new ResendTask(message);
                timer.schedule(task, task.message.timeout);
                pendingMessages.put(message.serial, task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes this channel from the waiting receivers. When the last one acks, the entry goes, so
     * the already armed ResendTask finds nothing in TimeoutTask and stops. An ACK for an unknown
     * serial is ignored.
     */
    private void removeAck(long serial, long channelId) {
        ResendTask task = pendingMessages.get(serial);
        if (task != null) {
            Message message = task.message;
            message.receivers.remove(channelId);
            if (message.receivers.size() == 0) {
                pendingMessages.remove(serial);
            }
        }
    }

    private void dispatchMessage(Message message, long id) {

        /*
         * Reply ACK for ack-able message
         */
        if ((message.serial >= 0 && message.command != CommandType.REQ_VIDEO_KEY_FRAME.mTag)) {
            // The ACK is sent before the staleness checks below, so even a dropped old update is
            // acknowledged and the sender stops retrying it. A timeout of 0 keeps the reply itself
            // out of pendingMessages.
            Message reply = new Message();
            reply.command = CommandType.ACK.mTag;
            reply.serial = message.serial;
            reply.broadcast = false;
            reply.timeout = 0;
            reply.retryCount = 0;
            reply.stateful = false;

            List<Long> receivers = new ArrayList<>();
            receivers.add(id);
            reply.receivers = receivers;

            sendAndSchedule(reply);
        }

        // A key-frame request is not acked above and needs no status.
        if (message.command == CommandType.REQ_VIDEO_KEY_FRAME.mTag) {
            if (listener != null) listener.onKeyFrameRequested(id);
        } else if (message.status == null) {
            // parseMessage leaves no status when the body or its value is missing or malformed.
            Trace.info("RtcSignalling", -1, "malformed command ->" + message.command);
        } else if (message.command == CommandType.SYNC_AUDIO_MUTE.mTag) {
            Status status = peerStatus.get(id);
            if (status == null) status = new Status();

            // Example: with muteSerial 5 stored, serial 4 or 5 returns here, while serial 6 goes
            // on.
            if (message.serial <= status.muteSerial) {
                return; // drop older request
            }

            // True for the first accepted update (muteSerial still -1) or when the value differs;
            // otherwise the serial still advances but the listener is not called.
            boolean modified = status.muteSerial < 0 ||
                    (status.muteSerial >= 0 && status.muted != message.status.muted);
            status.muteSerial = message.serial;
            status.muted = message.status.muted;
            peerStatus.put(id, status);

            if (listener != null && modified) {
                listener.onMuteChanged(id, status.muted);
            }
        } else if (message.command == CommandType.SYNC_VIDEO_CAMERA.mTag) {
            Status status = peerStatus.get(id);
            if (status == null) status = new Status();

            if (message.serial <= status.cameraSerial) {
                return; // drop older request
            }

            boolean modified = status.cameraSerial < 0 ||
                    (status.cameraSerial >= 0 && status.cameraOn != message.status.cameraOn);
            status.cameraSerial = message.serial;
            status.cameraOn = message.status.cameraOn;
            peerStatus.put(id, status);

            if (listener != null && modified) {
                listener.onCameraChanged(id, status.cameraOn);
            }
        } else if (message.command == CommandType.SYNC_MODE.mTag) {
            Status status = peerStatus.get(id);
            if (status == null) status = new Status();

            if (message.serial <= status.modeSerial) {
                return; // drop older request
            }

            // The same rule as for mute, with mode compared by equals.
            boolean modified = status.modeSerial < 0 ||
                    (status.modeSerial >= 0 && !status.mode.equals(message.status.mode));
            status.modeSerial = message.serial;
            status.mode = message.status.mode;
            peerStatus.put(id, status);

            if (listener != null && modified) {
                listener.onModeChanged(id, status.mode);
            }
        } else if (message.command == CommandType.SYNC_ALL_STATUS.mTag) {
            // Each field present is checked against its own serial, so one message may update some
            // fields and skip others. Callbacks fire in the order mode, camera, mute, and
            // recording is not stored. Example: with stored modeSerial 8 and cameraSerial 3, an
            // incoming serial 5 carrying both fields skips mode and takes camera.
            Status status = peerStatus.get(id);
            if (status == null) status = new Status();

            if (message.status.mode != null && message.serial > status.modeSerial) {
                boolean modified = status.modeSerial < 0 ||
                        (status.modeSerial >= 0 && !status.mode.equals(message.status.mode));
                status.modeSerial = message.serial;
                status.mode = message.status.mode;

                if (listener != null && modified) {
                    listener.onModeChanged(id, status.mode);
                }
            }

            if (message.status.cameraOn != null && message.serial > status.cameraSerial) {
                boolean modified = status.cameraSerial < 0 ||
                        (status.cameraSerial >= 0 && !status.cameraOn.equals(message.status.cameraOn));
                status.cameraSerial = message.serial;
                status.cameraOn = message.status.cameraOn;

                if (listener != null && modified) {
                    listener.onCameraChanged(id, status.cameraOn);
                }
            }

            if (message.status.muted != null && message.serial > status.muteSerial) {
                boolean modified = status.muteSerial < 0 ||
                        (status.muteSerial >= 0 && !status.muted.equals(message.status.muted));
                status.muteSerial = message.serial;
                status.muted = message.status.muted;

                if (listener != null && modified) {
                    listener.onMuteChanged(id, status.muted);
                }
            }
            // Stored after all three checks, so a message that updates nothing still leaves an
            // entry for this peer.
            peerStatus.put(id, status);
        } else {
            Trace.info("RtcSignalling", -1, "unsupported command ->" + message.command);
        }
    }

    /**
     * Called by ResendTask on the timer thread; it moves the retry decision onto the executor
     * thread, where pendingMessages and sendAndSchedule are used.
     */
    private void submit(Message message) {
        executor.execute(new TimeoutTask(this, message));
    }

    /**
     * Always writes serial; which value fields follow depends on the command, and for
     * SYNC_ALL_STATUS only the non-null ones, including record. The three single-field commands
     * need message.status set. Returns null if the JSON library throws.
     */
    public static String serialize(Message message) {
        try {
            JSONObject root = new JSONObject();
            root.put("", message.command);

            JSONObject body = new JSONObject();
            body.put("serial", message.serial);

            if (message.command == CommandType.SYNC_AUDIO_MUTE.mTag) {
                body.put("mute", message.status.muted);
            }

            if (message.command == CommandType.SYNC_VIDEO_CAMERA.mTag) {
                body.put("camera", message.status.cameraOn);
            }

            if (message.command == CommandType.SYNC_MODE.mTag) {
                body.put("mode", message.status.mode);
            }

            if (message.command == CommandType.SYNC_ALL_STATUS.mTag) {
                if (message.status.muted != null) {
                    body.put("mute", message.status.muted);
                }

                if (message.status.cameraOn != null) {
                    body.put("camera", message.status.cameraOn);
                }

                if (message.status.mode != null) {
                    body.put("mode", message.status.mode);
                }

                if (message.status.recording != null) {
                    body.put("record", message.status.recording);
                }
            }

            root.put("", body);
            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Never returns null: on any JSONException the result keeps whatever command was read, with
     * status null and serial 0. For the three single-field commands a missing value throws, so
     * dispatchMessage logs the message as malformed. For SYNC_ALL_STATUS each field is read in its
     * own try and is left null when absent.
     */
    public static Message parseMessage(String message) {
        Message parsed = new Message();
        try {
            JSONObject root = new JSONObject(message);
            int cmd = root.getInt("");
            parsed.command = cmd;
            if (root.isNull("")) {
                return parsed;
            }
            JSONObject body = root.getJSONObject("");
            // An absent or null serial counts as 0.
            long serial = 0;
            if (!body.isNull("serial")) {
                serial = body.getLong("serial");
            }

            Status status = new Status();
            if (cmd == CommandType.SYNC_AUDIO_MUTE.mTag) {
                status.muted = body.getBoolean("mute");
            }

            if (cmd == CommandType.SYNC_VIDEO_CAMERA.mTag) {
                status.cameraOn = body.getBoolean("camera");
            }

            if (cmd == CommandType.SYNC_MODE.mTag) {
                status.mode = body.getInt("mode");
            }

            if (cmd == CommandType.SYNC_ALL_STATUS.mTag) {
                try {
                    status.muted = body.getBoolean("mute");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    status.cameraOn = body.getBoolean("camera");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    status.mode = body.getInt("mode");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    status.recording = body.getBoolean("record");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Serial and status are set only after every read succeeds, so a failed parse leaves
            // them at 0 and null.
            parsed.serial = serial;
            parsed.status = status;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Runs on the Timer thread and only forwards to submit, so the timer thread never touches
     * peerStatus.
     */
    class ResendTask extends TimerTask {
        public Message message;

        public ResendTask(Message message) {
            this.message = message;
        }

        @Override
        public void run() {
            submit(message);
        }
    }
}
