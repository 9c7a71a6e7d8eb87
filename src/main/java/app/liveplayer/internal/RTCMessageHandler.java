/*
 * Receives numeric status messages from the RTC engine and turns them into calls on the player's
 * listener, logging each one. Most cases forward arg1 as the stream id. A few cases act on player
 * state directly: speech-level de-duplication uses player.lastSpeechLevel, and rate switching
 * calls player.switchVideoRate. Codes not listed are ignored.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.FileLog;
import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.ixtavan.baijiashilian.liveplayer.RTCPlayer;

public class RTCMessageHandler implements RTCPlayer.OnMessageHandler {
    /**
     * The player whose listener and state each message updates.
     */
    public final LivePlayer player;

    public RTCMessageHandler(LivePlayer livePlayer) {
        player = livePlayer;
    }
    @Override
    public void onMessage(int what, int arg1, int arg2, byte[] data) {
        AVLogger.d(LivePlayer.TAG, "OnMessageHandler, what="+what + ",arg1=" + arg1 + ",arg2="+arg2);
        // The meaning of each code is given by its log text. The order of the cases does not
        // matter, since each one ends with break or return.
        switch (what) {
            case 100:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgAVConnectSuccess");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgAVConnectSuccess.");
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onAVConnectSuccess(arg1);
                break;
            case 101:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgAVConnectFail");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgAVConnectFail.");
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onAVConnectFailed(arg1);
                break;
            case 200:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgAVPlaySuccess");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgAVPlaySuccess.");
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onAVPlaySuccess(arg1);
                break;
            case 201:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgAVPlayFail");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgAVPlayFail.");
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onAVPlayFailed(arg1);
                break;
            case 203:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgAVPlaySwitch");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgAVPlaySwitch.");
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onAVPlaySwitch(arg1);
                break;
            case 202:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgAVPlayLag");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgAVPlayLag.");
                if(player.livePlayerListener != null) {
                    // The lag callback is made before the statistics are parsed, so the listener
                    // is notified even when data is null or too short.
                    player.livePlayerListener.onAVPlayLag(arg1, arg2);

                    // This return leaves onMessage itself, which is harmless here because nothing
                    // follows the switch.
                    if (data == null) {
                        return;
                    }
                    // Parsing reads data[0] through data[4]. A shorter array throws, which is
                    // caught, and only a stack trace is printed. Bytes are signed, so the logged
                    // values range from -128 to 127.
                    try {
                        // data[0]: transport flag, 0 = tcp, 1 = udp
                        if(data[0]==0){
                            // Any flag value other than 0 or 1 logs nothing.
                            AVLogger.d(LivePlayer.TAG, "tcp: loss="+data[1]+" currentBuf="+data[2]+" videoRate="+data[3]+" audioRate="+data[4]);
                            FileLog.d(LivePlayer.class, LivePlayer.TAG, "tcp: loss=" + data[1] + " currentBuf=" + data[2]
                                    + " videoRate=" + data[3] + " audioRate=" + data[4] + ".");
                        }
                        else if(data[0]==1){
                            AVLogger.d(LivePlayer.TAG, "udp: loss="+data[1]+" currentBuf="+data[2]+" videoRate="+data[3]+" audioRate="+data[4]);
                            FileLog.d(LivePlayer.class, LivePlayer.TAG, "udp: loss=" + data[1] + " currentBuf=" + data[2]
                                    + " videoRate=" + data[3] + " audioRate=" + data[4] + ".");
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case 110:
                // Audio bytes are passed as received, including null.
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onAVAudioData(data);
                break;
            case 400:
                if(player.livePlayerListener != null) {
                    // The width and height are asked of the player for stream arg1 each time. This
                    // handler does not cache them.
                    AVLogger.d(LivePlayer.TAG, "onMessage: kRTCMsgStreamVideoSizeChanged "+ arg1 + "-" + player.getStreamVideoWidth(arg1) + "*" + player.getStreamVideoHeight(arg1));
                    FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: kRTCMsgStreamVideoSizeChanged streamId="+arg1+"-" + player.getStreamVideoWidth(arg1) + "*"+player.getStreamVideoHeight(arg1));
                    player.livePlayerListener.onStreamVideoSizeChanged(arg1, player.getStreamVideoWidth(arg1), player.getStreamVideoHeight(arg1));
                }
                break;
            case 20:
                // Only a level different from the last reported one is sent. For example, with 3
                // stored, 3 is dropped, while 5 is reported and stored. The level is not stored
                // when there is no listener.
                if(player.lastSpeechLevel != arg1 && player.livePlayerListener != null) {
                    AVLogger.d(LivePlayer.TAG, "OnMessage: kRTCMsgAVSpeechLevel lastSpeechLevel="+player.lastSpeechLevel+",currentSpeechLevel=" + arg1);
                    player.livePlayerListener.onAVSpeechLevelReport(arg1);
                    player.lastSpeechLevel = arg1;
                }
                break;
            case 401:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgSwitchVideoRate");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgSwitchVideoRate.");
                // An arg2 of 0 means real, and any other value means not real.
                boolean isReal = arg2 == 0;
                // Runs even when no listener is set.
                player.switchVideoRate(isReal);
                break;
            case 500:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgUpserverDisconnect");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgUpserverDisconnect.");
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onUpserverDisconnect(arg1);
                break;
            case 501:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgDownserverDisconnect");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgDownserverDisconnect.");
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onDownserverDisconnect(arg1);
                break;
            case 302:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgOpenCameraFailed");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgOpenCameraFailed.");
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onOpenCameraFailed(false);
                break;
            case 301:
                AVLogger.d(LivePlayer.TAG, "kRTCMsgOpenAudioRecordFailed");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "onMessage: streamId="+arg1+" kRTCMsgOpenAudioRecordFailed.");
                if(player.livePlayerListener != null)
                    player.livePlayerListener.onOpenAudioRecordFailed(true);
                break;
            // Unknown message codes are dropped silently, after the entry log at the top.
            default:
                break;
        }
    }

}
