// Stand-in for the chat SDK's obfuscated hang-up and control answers.
package com.netease.nimlib.avchat.a.c.a;

public class d_2 extends com.netease.nimlib.d.d.a_2 {
}
