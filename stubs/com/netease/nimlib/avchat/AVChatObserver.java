// Stand-in for the chat SDK's call observer service; its name prefixes the observer events.
package com.netease.nimlib.avchat;

public interface AVChatObserver {
}
