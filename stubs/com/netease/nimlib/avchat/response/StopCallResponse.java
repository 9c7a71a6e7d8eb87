// Stand-in for the chat SDK's obfuscated hang-up and control answers.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class StopCallResponse extends Response {
}
