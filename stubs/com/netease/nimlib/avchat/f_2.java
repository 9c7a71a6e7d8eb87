// Stand-in for the chat SDK's obfuscated call-accept result.
package com.netease.nimlib.avchat;

import java.io.Serializable;

public class f_2 implements Serializable {
    public final String value;

    public f_2(String value) {
        this.value = value;
    }
}
