// Stand-in for the chat UI kit's result callback.
package com.netease.nim.uikit.cache;

public interface SimpleCallback {
    void onResult(boolean success, Object result);
}
