package com.veldelia.hkang.bean;

/**
 * Partner station page: result is the URL to load.
 */
public class ResJuOilDetailBean {

    private String code;
    private String msg;
    /**
     * A plain string, not an object. It is null when not set.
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
