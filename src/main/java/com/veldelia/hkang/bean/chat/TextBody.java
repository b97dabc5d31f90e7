/*
 * Text message body: one mutable message string, null until setMessage is called.
 */
package com.veldelia.hkang.bean.chat;

/**
 * Body of a text message.
 */
public class TextBody extends ChatBody {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
