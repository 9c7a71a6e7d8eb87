// Stand-in for the chat SDK's obfuscated hang-up and control answers.
package com.netease.nimlib.avchat.response;

public class StopCallResponse extends com.netease.nimlib.d.d.a_2 {
}
