package com.veldelia.hkang.bean;

/**
 * Authorisation reply: result is "1" when authorised, otherwise the URL to open.
 */
public class ResAuthBean {

    private String code;
    private String msg;
    /**
     * Holds either "1" or a URL, so test for "1" before using it as an address.
     */
    private String result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
