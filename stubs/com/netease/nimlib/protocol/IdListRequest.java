// Stand-in for the chat SDK's obfuscated request: service id, command id and the call ids it carries.
package com.netease.nimlib.protocol;

import java.util.List;

public class IdListRequest {
    public byte service;
    public byte command;
    public List<Long> ids;

    public void a(byte service) {
        this.service = service;
    }

    public void b(byte command) {
        this.command = command;
    }

    public void a(List<Long> ids) {
        this.ids = ids;
    }
}
