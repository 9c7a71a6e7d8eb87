/*
 * Routes one incoming signaling message to the session handler for its type. Run logs the thread
 * and message type, then posts the actual handling to the live player's executor. If that executor
 * is single-threaded, handlers run in the order they were posted.
 */
package sfu.signaling;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.SFUSession;
import com.baijiayun.bjyrtcsdk.Util.Util;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class SignalMessageDispatcher implements Runnable {

    public final SFUSession session;
    public final SFUSession.SessionMessageType messageType;
    public final JSONObject message;

    public SignalMessageDispatcher(SFUSession session, SFUSession.SessionMessageType messageType, JSONObject message) {
        this.session = session;
        this.messageType = messageType;
        this.message = message;
    }

    @Override
    public void run() {
        Log.v("bjyrtc-SFUSession", Util.getThreadInfo() + " " +
                "SFUSession[" + session.sessionType + "] " +
                "processMessages: " + messageType);
        // The executor is looked up when the task runs, not when it is built, so the live player's
        // executor at that moment is used.
        ExecutorService executor = session.mLivePlayer.getExecutor();
        executor.execute(() -> {

            // The switch runs on the executor thread, using the message type and JSON captured at
            // construction.
            switch (messageType) {

                // Each case passes the whole message JSON unchanged to exactly one handler and
                // then stops.
                case Error:
                    session.handleMessageError(message);
                    break;

                case Joined:
                    session.handleMessageJoined(message);
                    break;

                case PubReady:
                    session.handleMessagePubReady(message);
                    break;

                case GetServers:
                    session.handleMessageGetServers(message);
                    break;

                case SubAnswer:
                    session.handleMessageSubAnswer(message);
                    break;

                case PICE:
                    session.handleMessagePICE(message);
                    break;

                case SICE:
                    session.handleMessageSICE(message);
                    break;

                case PubAnswer:
                    session.handleMessagePubAnswer(message);
                    break;

                case UnSubscribed:
                    session.handleMessageUnSubscribed(message);
                    break;

                case UnPublished:
                    session.handleMessageUnPublished(message);
                    break;

                // Pong and any other type are ignored.
                default:
                    break;
            }
        });

    }
}
