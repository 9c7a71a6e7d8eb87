/*
 * Routes each call-signalling message by its command code to three kinds of outcome: completing a
 * pending request through reply(), broadcasting an event to observers registered under
 * "AVChatObserver/..." keys, or writing a call record through CallRecordStore. Outgoing calls (1)
 * and incoming calls (2) save a record in the Missed state, keyed by chat id. Callee answers (5,
 * 12) later find that record by the same id and move it to Success with a start time, or to
 * Rejected. A peer hang-up (7) fills in the duration from that start time. When no record was
 * saved under the chat id, those later cases only notify observers.
 */
package com.netease.nimlib.avchat.handler;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.ChatClient;
import com.netease.nimlib.avchat.AVChatObserver;
import com.netease.nimlib.avchat.CallAckResult;
import com.netease.nimlib.avchat.CallInfo;
import com.netease.nimlib.avchat.CallRecord;
import com.netease.nimlib.avchat.CallRecordFinder;
import com.netease.nimlib.avchat.CallRecordStore;
import com.netease.nimlib.avchat.FeatureSwitches;
import com.netease.nimlib.avchat.RtsSessionInfo;
import com.netease.nimlib.avchat.request.CallRequest;
import com.netease.nimlib.avchat.request.HangUpRequest;
import com.netease.nimlib.avchat.request.JoinChannelRequest;
import com.netease.nimlib.avchat.response.CallAckResponse;
import com.netease.nimlib.avchat.response.CallResponse;
import com.netease.nimlib.avchat.response.CalleeAckNotification;
import com.netease.nimlib.avchat.response.ControlNotification;
import com.netease.nimlib.avchat.response.HangUpNotification;
import com.netease.nimlib.avchat.response.IncomingCallNotification;
import com.netease.nimlib.avchat.response.JoinChannelResponse;
import com.netease.nimlib.avchat.response.OnlineAckNotification;
import com.netease.nimlib.avchat.response.RtsResponse;
import com.netease.nimlib.avchat.response.StopCallResponse;
import com.netease.nimlib.avchat.response.UidMappingNotification;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.observer.ObserverNotifier;
import com.netease.nimlib.protocol.RequestSender;
import com.netease.nimlib.protocol.Response;
import com.netease.nimlib.protocol.ResponseHandler;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Each case casts the response to one concrete class, so getCommand() must match that class or a
 * ClassCastException follows.
 */
public final class AVChatResponseHandler extends ResponseHandler {
    /**
     * Everything runs on the calling thread except the incoming-call event in case 2, which is
     * posted to the main thread; every other notification and save happens before handle()
     * returns.
     */
    @Override
    final public void handle(Response response) {
        // Codes without a case, such as 11, are ignored.
        switch (response.getCommand()) {
            // Answer to an outgoing call request: pairs the response with the CallRequest that
            // produced it, hands the outcome to reply() and logs the attempt as missed.
            case 1: {
                CallResponse callResponse = (CallResponse) response;
                // getRequest() must yield a CallRequest here; its type sets the record type and its
                // callees extend the user list.
                CallRequest callRequest = (CallRequest) getRequest(callResponse);
                CallInfo callInfo = null;
                // The missed-call record is filled before isSuccess() is checked and always saved,
                // with or without ids.
                CallRecord missedRecord = new CallRecord();

                // The record's call type comes from the int in the original request, not from the
                // response.
                missedRecord.setType(AVChatType.typeOfValue(callRequest.getType()));
                List<String> users = new ArrayList<>();
                // Local account first, then the request's accounts; case 2 puts the caller first.
                users.add(ChatClient.getAccount());
                users.addAll(callRequest.getCallees());
                missedRecord.setMembers(users);
                // Stamped from the local clock at receipt.
                missedRecord.setTime(System.currentTimeMillis());
                // Missed is only the starting state; cases 5 and 12 later replace it with Success
                // or Rejected once they find the record by chat id.
                missedRecord.setState(AVChatRecordState.Missed);

                // When isSuccess() is false, callInfo stays null and reply() gets null.
                if (callResponse.isSuccess()) {
                    // If the request was cancelled, a stop request goes out for the channel and no
                    // call info is made; the record then gets no ids.
                    if (callRequest.isCancelled()) {
                        // The cancelled branch also leaves callInfo null, so reply() gets null for
                        // a cancelled call just as for a failed one.
                        HangUpRequest stopCall = new HangUpRequest(callResponse.getChatId());
                        RequestSender.instance.send(stopCall);
                    } else {
                        callInfo = new CallInfo();
                        callInfo.setTimetag(callResponse.getTime());
                        callInfo.setExtra(callResponse.getExtra());
                        callInfo.setChatId(callResponse.getChatId());
                        callInfo.setUid(callResponse.getUid());
                        callInfo.setAccount(callResponse.getAccount());
                        callInfo.setUids(callResponse.getUids());
                        callInfo.setPushContent(callResponse.getPushContent());
                        // Flags are (false, false) here; case 2 sets (true, false) and case 14
                        // (false, true).
                        callInfo.setIncoming(false);
                        callInfo.setJoined(false);

                        // On success the server's time replaces the local stamp set above, and the
                        // chat id becomes the key that later cases look the record up by.
                        missedRecord.setTime(callResponse.getTime());
                        missedRecord.setChatId(callResponse.getChatId());
                    }
                }
                // The record is saved after reply(), so anything reply() runs synchronously does
                // not yet find it in the store.
                reply(callResponse, callInfo);
                CallRecordStore.save(missedRecord);
                break;
            }
            case 2: {
                // A call arriving from another account; the only request sent from here is a
                // hang-up when the feature switch is off.
                IncomingCallNotification incomingCall = (IncomingCallNotification) response;

                // If feature 14 is off, a stop request is sent for the channel and neither observers
                // nor records are touched.
                if (!FeatureSwitches.isOn(14)) {
                    RequestSender.instance.send(new HangUpRequest(incomingCall.getChatId()));
                    return;
                }

                // Copied from the notification and captured by the posted Runnable; nothing
                // changes it after posting, so observers see exactly these values.
                final CallInfo incomingCallInfo = new CallInfo();
                incomingCallInfo.setTimetag(incomingCall.getTime());
                incomingCallInfo.setType(AVChatType.typeOfValue(incomingCall.getType()));
                incomingCallInfo.setChatId(incomingCall.getChatId());
                incomingCallInfo.setAccount(incomingCall.getCaller());
                incomingCallInfo.setExtra(incomingCall.getExtra());
                incomingCallInfo.setUid(incomingCall.getUid());
                incomingCallInfo.setUids(incomingCall.getUids());
                incomingCallInfo.setPushContent(incomingCall.getPushContent());
                incomingCallInfo.setAccount(incomingCall.getAccount());
                incomingCallInfo.setIncoming(true);
                incomingCallInfo.setJoined(false);

                // When isOffline() is true observers are not notified, but the missed record below
                // is still written.
                if (!incomingCall.isOffline()) {
                    // The post is asynchronous, so observers may see the call after the record
                    // below is saved.
                    Handler handler = new Handler(Looper.getMainLooper());
                    // deliver the incoming call on the main thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The key joins the observer interface's simple name and the callback
                            // name, giving "AVChatObserver/observeIncomingCall".
                            ObserverNotifier.notifyObservers(AVChatObserver.class.getSimpleName() + "/observeIncomingCall", incomingCallInfo);
                        }
                    });
                    NimLog.i("AVChatResponseHandler", "receive an online incoming call");
                }

                // Saved for online and offline calls alike, with the chat id and the server's
                // time, so the later cases that look up by chat id can find it.
                CallRecord missedRecord = new CallRecord();
                missedRecord.setState(AVChatRecordState.Missed);
                missedRecord.setType(AVChatType.typeOfValue(incomingCall.getType()));
                missedRecord.setChatId(incomingCall.getChatId());
                missedRecord.setTime(incomingCall.getTime());
                // The caller first, then the local account, the reverse of case 1.
                List<String> users = new ArrayList<>();
                users.add(incomingCall.getCaller());
                users.add(ChatClient.getAccount());
                missedRecord.setMembers(users);
                CallRecordStore.save(missedRecord);
                break;
            }
            case 3: {
                // Answer to a call-ack request; only the response's value travels back, wrapped in
                // a CallAckResult.
                CallAckResponse ackResponse = (CallAckResponse) response;
                Serializable callData = null;
                // reply() gets a CallAckResult only when isSuccess() holds; otherwise it gets null.
                if (ackResponse.isSuccess()) {
                    callData = new CallAckResult(ackResponse.getValue());
                }
                reply(ackResponse, callData);
                break;
            }
            // These codes share one response class and pass no payload to reply().
            case 4:
            case 6:
            case 8:
            case 10: {
                // Only completes the waiting request; no record or observer is touched.
                StopCallResponse stopCallResponse = (StopCallResponse) response;
                reply(stopCallResponse, null);
                break;
            }
            case 5: {
                // The callee's answer to a call; the event's CallInfo holds only the chat id,
                // account and type.
                CalleeAckNotification calleeAckResponse = (CalleeAckNotification) response;

                // isAgreed() chooses agree or reject; observers are told before any record changes.
                AVChatCalleeAckEvent calleeAckEvent = new AVChatCalleeAckEvent(
                        calleeAckResponse.isAgreed() ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT,
                        new CallInfo(calleeAckResponse.getChatId(), calleeAckResponse.getAccount(), AVChatType.typeOfValue(calleeAckResponse.getType())));
                // Observers are told on the calling thread, unlike the incoming-call event in case
                // 2.
                ObserverNotifier.notifyObservers(AVChatObserver.class.getSimpleName() + "/observeCalleeAckNotification", calleeAckEvent);

                // When no record is found for the channel, only the event is sent.
                CallRecord record = CallRecordFinder.find(calleeAckResponse.getChatId());
                if (record != null) {
                    if (calleeAckResponse.isAgreed()) {
                        // Case 7 subtracts this start time from the hang-up message's time to get
                        // the duration, so a record only gets a duration after an agree reached it
                        // here or in case 12.
                        record.setState(AVChatRecordState.Success);
                        // The local time is stamped only on agree.
                        record.setStartTime(System.currentTimeMillis());
                    } else {
                        // Rejected leaves the start time as it was.
                        record.setState(AVChatRecordState.Rejected);
                    }
                    // Saved but not passed to CallRecordStore.notifyObservers, unlike case 7.
                    CallRecordStore.save(record);
                }
                break;
            }
            case 7: {
                // The other side hung up: observers are told first, then the record gets its
                // duration, is saved and is reported.
                HangUpNotification hangUpResponse = (HangUpNotification) response;

                // The message carries no call type, so the event uses UNKNOWN and adds the hang-up
                // time.
                AVChatCommonEvent hangupEvent = new AVChatCommonEvent(
                        AVChatEventType.PEER_HANG_UP,
                        new CallInfo(hangUpResponse.getChatId(), hangUpResponse.getAccount(),
                                AVChatType.UNKNOWN, hangUpResponse.getTime()));
                ObserverNotifier.notifyObservers(AVChatObserver.class.getSimpleName() + "/observeHangUpNotification", hangupEvent);

                CallRecord record = CallRecordFinder.find(hangUpResponse.getChatId());
                // Records with a nonzero duration are left as they are; with no start time (<= 0)
                // or once ended, the duration stays 0.
                if (record != null && record.getDuration() == 0) {
                    if (!record.isEnded() && record.getStartTime() > 0) {
                        // Integer division truncates: a difference of 65,500 gives 65, then it is
                        // cast to int.
                        long durationSec = (hangUpResponse.getTime() - record.getStartTime()) / 1000;
                        record.setDuration((int) durationSec);
                    }
                    // The record is saved, then reported, even when no duration was set.
                    CallRecordStore.save(record);
                    // Within this handler, only this case reports a record to CallRecordStore's
                    // observers, and only after the save.
                    CallRecordStore.notifyObservers(record);
                }

                break;
            }
            case 9: {
                // Mid-call control message from the peer, passed on with its control value.
                ControlNotification controlResponse = (ControlNotification) response;

                // Control notifications only reach observers; no record is touched.
                AVChatControlEvent controlEvent = new AVChatControlEvent(
                        AVChatEventType.CONTROL_NOTIFICATION,
                        new CallInfo(controlResponse.getChatId(), controlResponse.getAccount(),
                                AVChatType.UNKNOWN), controlResponse.getControl());
                ObserverNotifier.notifyObservers(AVChatObserver.class.getSimpleName() + "/observeControlNotification", controlEvent);
                break;
            }
            case 12: {
                // Like case 5, but the CallInfo has a null account and carries the message's time,
                // and the event also gets the message's client type.
                OnlineAckNotification clientAck = (OnlineAckNotification) response;

                // Same agree/reject handling as case 5.
                AVChatOnlineAckEvent clientAckEvent = new AVChatOnlineAckEvent(
                        clientAck.isAgreed() ? AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE : AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_REJECT,
                        new CallInfo(clientAck.getChatId(), null, AVChatType.typeOfValue(clientAck.getType()), clientAck.getTime()),
                        clientAck.getClientType());
                ObserverNotifier.notifyObservers(AVChatObserver.class.getSimpleName() + "/observeOnlineAckNotification", clientAckEvent);

                CallRecord record = CallRecordFinder.find(clientAck.getChatId());
                if (record != null) {
                    if (clientAck.isAgreed()) {
                        record.setState(AVChatRecordState.Success);
                        // As in case 5, the start time comes from the local clock, not from the
                        // message's time.
                        record.setStartTime(System.currentTimeMillis());
                    } else {
                        record.setState(AVChatRecordState.Rejected);
                    }
                    CallRecordStore.save(record);
                }

                break;
            }
            case 13: {
                // Completes the waiting request with a session object that holds just the id.
                RtsResponse rtsResponse = (RtsResponse) response;
                // Only the session id is carried into reply(); no record is written.
                RtsSessionInfo rtsCallInfo = new RtsSessionInfo();
                rtsCallInfo.setSessionId(rtsResponse.getSessionId());
                reply(rtsResponse, rtsCallInfo);
                break;
            }
            case 14: {
                // Answer to a join-channel request, paired with the request that produced it, as
                // in case 1.
                JoinChannelResponse joinedChannelResponse = (JoinChannelResponse) response;
                JoinChannelRequest joinedChannelRequestData = (JoinChannelRequest) getRequest(joinedChannelResponse);
                CallInfo joinedChannelInfo = null;
                // Info is built only when isSuccess() holds and the request was not cancelled;
                // otherwise reply() gets null.
                if (joinedChannelResponse.isSuccess() && !joinedChannelRequestData.isCancelled()) {
                    joinedChannelInfo = new CallInfo();
                    joinedChannelInfo.setTimetag(joinedChannelResponse.getTime());
                    // Reads the local account's entry from getUids(), the same value that is passed
                    // whole below.
                    joinedChannelInfo.setUid(joinedChannelResponse.getUids().get(ChatClient.getAccount()));
                    joinedChannelInfo.setChatId(joinedChannelResponse.getChatId());
                    joinedChannelInfo.setExtra(joinedChannelResponse.getExtra());
                    joinedChannelInfo.setUids(joinedChannelResponse.getUids());
                    joinedChannelInfo.setPushContent(joinedChannelResponse.getPushContent());
                    joinedChannelInfo.setExtra(joinedChannelResponse.getExtra());
                    // Only this case sets a channel name on the CallInfo.
                    joinedChannelInfo.setChannelName(joinedChannelResponse.getChannelName());
                    joinedChannelInfo.setIncoming(false);
                    joinedChannelInfo.setJoined(true);
                }
                reply(joinedChannelResponse, joinedChannelInfo);
                break;
            }
            case 15: {
                // The payload is the mapping itself, not a wrapped event as in cases 5, 7, 9 and
                // 12.
                UidMappingNotification mappingNotificationResponse = (UidMappingNotification) response;
                // The mapping goes to observers unchanged; nothing is recorded.
                ObserverNotifier.notifyObservers(AVChatObserver.class.getSimpleName() + "/observeUserAccountUidMappingNotification", mappingNotificationResponse.getMapping());
                break;
            }
        }
    }
}
