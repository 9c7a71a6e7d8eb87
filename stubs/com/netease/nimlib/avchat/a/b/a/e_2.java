// Stand-in for the chat SDK's obfuscated join-channel request: e() whether the caller left before the answer.
package com.netease.nimlib.avchat.a.b.a;

public class e_2 {
    public final boolean left;

    public e_2(boolean left) {
        this.left = left;
    }

    public boolean e() { return left; }
}
