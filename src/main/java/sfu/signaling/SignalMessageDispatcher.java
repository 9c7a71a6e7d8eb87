package sfu.signaling;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.SFUSession;
import com.baijiayun.bjyrtcsdk.Util.Util;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Moves onto the live player's executor and routes one signaling message to the matching session
 * handler.
 */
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
        // mLivePlayer must be non-null here; the handler runs later on its executor, not on the
        // calling thread.
        ExecutorService executor = session.mLivePlayer.getExecutor();
        executor.execute(() -> {

            // Message types are dispatched by their ordinal.
            switch (messageType.ordinal()) {

                // Case numbers follow the declaration order of SessionMessageType, so reordering
                // or inserting constants changes which handler runs.
                case 0:
                    session.handleMessageError(message);
                    break;

                case 1:
                    session.handleMessageJoined(message);
                    break;

                case 4:
                    session.handleMessagePubReady(message);
                    break;

                case 10:
                    session.handleMessageGetServers(message);
                    break;

                case 6:
                    session.handleMessageSubAnswer(message);
                    break;

                case 2:
                    session.handleMessagePICE(message);
                    break;

                case 5:
                    session.handleMessageSICE(message);
                    break;

                case 3:
                    session.handleMessagePubAnswer(message);
                    break;

                case 8:
                    session.handleMessageUnSubscribed(message);
                    break;

                case 7:
                    session.handleMessageUnPublished(message);
                    break;

                // Ordinal 9 and any ordinal above 10 are ignored.
                default:
                    break;
            }
        });

    }
}
