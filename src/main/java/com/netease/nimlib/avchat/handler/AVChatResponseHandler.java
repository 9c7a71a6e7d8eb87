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
 * Each case casts the response to one concrete class, so q() must match that class or a
 * ClassCastException follows.
 */
public final class AVChatResponseHandler extends ResponseHandler {
    @Override
    final public void a(Response response) {
        // Codes without a case, such as 11, are ignored.
        switch (response.q()) {
            case 1: {
                CallResponse incomingCallAck = (CallResponse) response;
                // b() must yield a CallRequest here; its e() sets the record type and its d() extends the
                // user list.
                CallRequest incomingRequestData = (CallRequest) b(incomingCallAck);
                CallInfo incomingCallInfo = null;
                // The missed-call record is filled before n() is checked and is always passed to
                // CallRecordStore.c, with or without ids.
                CallRecord missedCallT = new CallRecord();

                missedCallT.a(AVChatType.typeOfValue(incomingRequestData.e()));
                List<String> users = new ArrayList<>();
                // Local account first, then the request's accounts; case 2 puts b() first.
                users.add(ChatClient.k());
                users.addAll(incomingRequestData.d());
                missedCallT.a(users);
                // Stamped from the local clock at receipt.
                missedCallT.b(System.currentTimeMillis());
                missedCallT.a(AVChatRecordState.Missed);

                // When n() is false, incomingCallInfo stays null and a() gets null.
                if (incomingCallAck.n()) {
                    // If g() holds, a stop request goes out for b() and no call info is made; the
                    // record then gets no ids.
                    if (incomingRequestData.g()) {
                        HangUpRequest stopCall = new HangUpRequest(incomingCallAck.b());
                        RequestSender.a.a(stopCall);
                    } else {
                        incomingCallInfo = new CallInfo();
                        incomingCallInfo.b(incomingCallAck.a());
                        incomingCallInfo.c(incomingCallAck.d());
                        incomingCallInfo.a(incomingCallAck.b());
                        incomingCallInfo.c(incomingCallAck.g());
                        incomingCallInfo.a(incomingCallAck.c());
                        incomingCallInfo.a(incomingCallAck.e());
                        incomingCallInfo.b(incomingCallAck.f());
                        // Flags are (false, false) here; case 2 sets (true, false) and case 14
                        // (false, true).
                        incomingCallInfo.a(false);
                        incomingCallInfo.b(false);

                        missedCallT.b(incomingCallAck.a());
                        missedCallT.c(incomingCallAck.b());
                    }
                }
                a(incomingCallAck, incomingCallInfo);
                CallRecordStore.c(missedCallT);
                break;
            }
            case 2: {
                IncomingCallNotification incomingCall = (IncomingCallNotification) response;

                // If b_2.a(14) is false, a stop request is sent for d(), and neither observers nor
                // records are touched.
                if (!FeatureSwitches.a(14)) {
                    RequestSender.a.a(new HangUpRequest(incomingCall.d()));
                    return;
                }

                final CallInfo incomingCallInfo = new CallInfo();
                incomingCallInfo.b(incomingCall.e());
                incomingCallInfo.a(AVChatType.typeOfValue(incomingCall.c()));
                incomingCallInfo.a(incomingCall.d());
                incomingCallInfo.a(incomingCall.b());
                incomingCallInfo.c(incomingCall.f());
                incomingCallInfo.c(incomingCall.a());
                incomingCallInfo.a(incomingCall.g());
                incomingCallInfo.b(incomingCall.h());
                incomingCallInfo.a(incomingCall.i());
                incomingCallInfo.a(true);
                incomingCallInfo.b(false);

                // When o() is true observers are not notified, but the missed record below is
                // still written.
                if (!incomingCall.o()) {
                    // The post is asynchronous, so observers may see the call after the record
                    // below reaches CallRecordStore.c.
                    Handler handler = new Handler(Looper.getMainLooper());
                    // deliver the incoming call on the main thread
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ObserverNotifier.a(AVChatObserver.class.getSimpleName() + "/observeIncomingCall", incomingCallInfo);
                        }
                    });
                    NimLog.c("AVChatResponseHandler", "receive an online incoming call");
                }

                CallRecord missedCallTemp = new CallRecord();
                missedCallTemp.a(AVChatRecordState.Missed);
                missedCallTemp.a(AVChatType.typeOfValue(incomingCall.c()));
                missedCallTemp.c(incomingCall.d());
                missedCallTemp.b(incomingCall.e());
                // b() first, then the local account, the reverse of case 1.
                List<String> users = new ArrayList<>();
                users.add(incomingCall.b());
                users.add(ChatClient.k());
                missedCallTemp.a(users);
                CallRecordStore.c(missedCallTemp);
                break;
            }
            case 3: {
                CallAckResponse ackResponse = (CallAckResponse) response;
                Serializable callData = null;
                // a() receives an f_2 only when n() holds; otherwise it receives null.
                if (ackResponse.n()) {
                    callData = new CallAckResult(ackResponse.a());
                }
                a(ackResponse, callData);
                break;
            }
            // These codes share one response class and pass no payload to a().
            case 4:
            case 6:
            case 8:
            case 10: {
                StopCallResponse stopCallResponse = (StopCallResponse) response;
                a(stopCallResponse, null);
                break;
            }
            case 5: {
                CalleeAckNotification calleeAckResponse = (CalleeAckNotification) response;

                // d() chooses agree or reject; observers are told before any record changes.
                AVChatCalleeAckEvent calleeAckEvent = new AVChatCalleeAckEvent(
                        calleeAckResponse.d() ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT,
                        new CallInfo(calleeAckResponse.c(), calleeAckResponse.a(), AVChatType.typeOfValue(calleeAckResponse.b())));
                ObserverNotifier.a(AVChatObserver.class.getSimpleName() + "/observeCalleeAckNotification", calleeAckEvent);

                // When no record is found for c(), only the event is sent.
                CallRecord callTemp = CallRecordFinder.a(calleeAckResponse.c());
                if (callTemp != null) {
                    if (calleeAckResponse.d()) {
                        callTemp.a(AVChatRecordState.Success);
                        // The local time is stamped only on agree.
                        callTemp.d(System.currentTimeMillis());
                    } else {
                        callTemp.a(AVChatRecordState.Rejected);
                    }
                    CallRecordStore.c(callTemp);
                }
                break;
            }
            case 7: {
                HangUpNotification hangUpResponse = (HangUpNotification) response;

                AVChatCommonEvent hangupEvent = new AVChatCommonEvent(
                        AVChatEventType.PEER_HANG_UP,
                        new CallInfo(hangUpResponse.b(), hangUpResponse.a(),
                                AVChatType.UNKNOWN, hangUpResponse.c()));
                ObserverNotifier.a(AVChatObserver.class.getSimpleName() + "/observeHangUpNotification", hangupEvent);

                CallRecord callTemp = CallRecordFinder.a(hangUpResponse.b());
                // Records with a nonzero duration are left as they are; with no start time (c() <=
                // 0) or with e() true, the duration stays 0.
                if (callTemp != null && callTemp.getDuration() == 0) {
                    if (!callTemp.e() && callTemp.c() > 0) {
                        // Integer division truncates: a difference of 65,500 gives 65, then it is
                        // cast to int.
                        long durationSec = (hangUpResponse.c() - callTemp.c()) / 1000;
                        callTemp.a((int) durationSec);
                    }
                    // The record goes to CallRecordStore.c, then to CallRecordStore.b, even when no duration was set.
                    CallRecordStore.c(callTemp);
                    CallRecordStore.b(callTemp);
                }

                break;
            }
            case 9: {
                ControlNotification controlResponse = (ControlNotification) response;

                // Control notifications only reach observers; no record is touched.
                AVChatControlEvent controlEvent = new AVChatControlEvent(
                        AVChatEventType.CONTROL_NOTIFICATION,
                        new CallInfo(controlResponse.c(), controlResponse.a(),
                                AVChatType.UNKNOWN), controlResponse.b());
                ObserverNotifier.a(AVChatObserver.class.getSimpleName() + "/observeControlNotification", controlEvent);
                break;
            }
            case 12: {
                OnlineAckNotification clientAck = (OnlineAckNotification) response;

                // Same agree/reject handling as case 5, keyed by b() instead of c().
                AVChatOnlineAckEvent clientAckEvent = new AVChatOnlineAckEvent(
                        clientAck.d() ? AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE : AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_REJECT,
                        new CallInfo(clientAck.b(), null, AVChatType.typeOfValue(clientAck.c()), clientAck.a()),
                        clientAck.e());
                ObserverNotifier.a(AVChatObserver.class.getSimpleName() + "/observeOnlineAckNotification", clientAckEvent);

                CallRecord callTemp = CallRecordFinder.a(clientAck.b());
                if (callTemp != null) {
                    if (clientAck.d()) {
                        callTemp.a(AVChatRecordState.Success);
                        callTemp.d(System.currentTimeMillis());
                    } else {
                        callTemp.a(AVChatRecordState.Rejected);
                    }
                    CallRecordStore.c(callTemp);
                }

                break;
            }
            case 13: {
                RtsResponse rtsResponse = (RtsResponse) response;
                // Only a() is carried into a(); no record is written.
                RtsSessionInfo rtsCallInfo = new RtsSessionInfo();
                rtsCallInfo.a(rtsResponse.a());
                a(rtsResponse, rtsCallInfo);
                break;
            }
            case 14: {
                JoinChannelResponse joinedChannelResponse = (JoinChannelResponse) response;
                JoinChannelRequest joinedChannelRequestData = (JoinChannelRequest) b(joinedChannelResponse);
                CallInfo joinedChannelInfo = null;
                // Info is built only when n() holds and the request's e() is false; otherwise a()
                // gets null.
                if (joinedChannelResponse.n() && !joinedChannelRequestData.e()) {
                    joinedChannelInfo = new CallInfo();
                    joinedChannelInfo.b(joinedChannelResponse.a());
                    // Reads the local account's entry from c(), the same value that is passed
                    // whole below.
                    joinedChannelInfo.c(joinedChannelResponse.c().get(ChatClient.k()));
                    joinedChannelInfo.a(joinedChannelResponse.b());
                    joinedChannelInfo.c(joinedChannelResponse.d());
                    joinedChannelInfo.a(joinedChannelResponse.c());
                    joinedChannelInfo.b(joinedChannelResponse.e());
                    joinedChannelInfo.c(joinedChannelResponse.d());
                    joinedChannelInfo.e(joinedChannelResponse.f());
                    joinedChannelInfo.a(false);
                    joinedChannelInfo.b(true);
                }
                a(joinedChannelResponse, joinedChannelInfo);
                break;
            }
            case 15: {
                UidMappingNotification mappingNotificationResponse = (UidMappingNotification) response;
                // a() goes to observers unchanged; nothing is recorded.
                ObserverNotifier.a(AVChatObserver.class.getSimpleName() + "/observeUserAccountUidMappingNotification", mappingNotificationResponse.a());
                break;
            }
        }
    }
}
