// Stand-in for the chat SDK's request carrying a list of ids: service id, command id and the ids.
package com.netease.nimlib.protocol;

import java.util.List;

public class IdListRequest {
    public byte service;
    public byte command;
    public List<Long> ids;

    public void setService(byte service) {
        this.service = service;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
