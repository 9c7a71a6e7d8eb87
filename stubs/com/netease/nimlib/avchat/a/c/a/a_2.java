// Stand-in for the chat SDK's obfuscated account/uid mapping notice: a() the mapping.
package com.netease.nimlib.avchat.a.c.a;

public class a_2 extends com.netease.nimlib.d.d.a_2 {
    public Object mapping;

    public Object a() { return mapping; }
}
