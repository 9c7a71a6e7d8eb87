// Stands in for the chat SDK's CustomNotification (com.netease.nimlib.sdk.msg.model): a custom system notification.
package com.netease.nimlib.sdk.msg.model;

public class CustomNotification {
}
