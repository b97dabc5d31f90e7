package com.veldelia.hkang.bean;

/**
 * Plain status reply of a withdraw request.
 */
public class HomeMsg {

    /**
     * The status is a String. Compare it as text.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
