// Stand-in for the chat SDK's answers without payload (codes 4, 6, 8, 10: hang-up and control).
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class StopCallResponse extends Response {
}
