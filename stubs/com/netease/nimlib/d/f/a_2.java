// Stand-in for the chat SDK's obfuscated send option; d is the one the handlers pass.
package com.netease.nimlib.d.f;

public class a_2 {
    public static final a_2 d = new a_2();
}
