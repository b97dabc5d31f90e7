package com.veldelia.hkang.bean;

/**
 * Plain status reply of binding a payment account.
 */
public class ResBaseModel {

    /**
     * Both values are strings and stay null when not set.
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
