// Stand-in for the chat SDK's obfuscated account/uid mapping notice: a() the mapping.
package com.netease.nimlib.avchat.response;

public class UidMappingNotification extends com.netease.nimlib.d.d.a_2 {
    public Object mapping;

    public Object a() { return mapping; }
}
