/*
 * Numeric codes stored in the attachment envelope's type field.
 */
package com.netease.nim.uikit.model;

public interface CustomAttachmentType {
    public static final int VIDEO_INQUIRY = 10;
    public static final int TEAM_VIDEO_CHAT = 11;
}
