/*
 * Holds an event's int code and an optional payload of any type; the one-argument constructor
 * leaves the payload null.
 */
package com.veldelia.hkang.utils;

/**
 * 封装传递消息类
 */

public class EventBusUtil {
    private int msgWhat;
    private Object msgStr;
    public EventBusUtil  (int msgWhat){
        this.msgWhat=msgWhat;
    }
    public EventBusUtil  (int msgWhat,Object msgStr){
        this.msgWhat=msgWhat;
        this.msgStr=msgStr;
    }



    public int getMsgWhat() {
        return msgWhat;
    }

    public Object  getMsgStr() {
        return msgStr;
    }

}
