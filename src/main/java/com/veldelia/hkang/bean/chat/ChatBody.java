/*
 * Serializable holder for a single ChatType, which stays null until setChatType is called.
 */
package com.veldelia.hkang.bean.chat;

import java.io.Serializable;

public class ChatBody implements Serializable {
    /**
     * 消息类型
     */
    private ChatType chatType;

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }
}
