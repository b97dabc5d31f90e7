/*
 * Mutable record of one chat message: who sent it to whom, when, its send status, its kind and its
 * body, plus the sender's avatar. It is Serializable, so a message can be passed whole between
 * components. msgType and body are set separately, and nothing here keeps them in step.
 */
package com.veldelia.hkang.bean.chat;

import java.io.Serializable;

/**
 * One chat message of the consultation screen; body is a TextBody, ImageBody or AudioBody as
 * msgType says.
 */
public class ChatMessage implements Serializable {

    /**
     * Message id as a string; nothing here generates it.
     */
    private String uuid;
    private String senderId;
    private String targetId;
    /**
     * A long, so it reads as 0 until setSentTime is called.
     */
    private long sentTime;
    private ChatSendStatus sentStatus;
    private ChatType msgType;
    private ChatBody body;
    /**
     * Stored per message, so each bubble can show its own sender picture.
     */
    private String avatar;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public ChatSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(ChatSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public ChatType getMsgType() {
        return msgType;
    }

    public void setMsgType(ChatType msgType) {
        this.msgType = msgType;
    }

    public ChatBody getBody() {
        return body;
    }

    public void setBody(ChatBody body) {
        this.body = body;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
