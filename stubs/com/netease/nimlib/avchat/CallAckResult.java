// Stand-in for the chat SDK's call-accept result.
package com.netease.nimlib.avchat;

import java.io.Serializable;

public class CallAckResult implements Serializable {
    public final String value;

    public CallAckResult(String value) {
        this.value = value;
    }
}
