// Stand-in for the chat SDK's obfuscated account/uid mapping notice: a() the mapping.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class UidMappingNotification extends Response {
    public Object mapping;

    public Object a() { return mapping; }
}
