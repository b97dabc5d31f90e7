/*
 * Four send states; reordering the constants changes their ordinal() values.
 */
package com.veldelia.hkang.bean.chat;

public enum  ChatSendStatus {
    DEFAULT,
    SENDING,
    FAILED,
    SENT
}
