// Stand-in for the chat SDK's account/uid mapping notification.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class UidMappingNotification extends Response {
    public Object mapping;

    public Object getMapping() { return mapping; }
}
