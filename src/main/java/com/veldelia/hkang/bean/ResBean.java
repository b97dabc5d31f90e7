package com.veldelia.hkang.bean;

/**
 * Status reply whose result is a plain string (for example the pay page URL of a station).
 */
public class ResBean {

    private String code;
    private String msg;
    /**
     * The result is a plain string, not an object, so the URL is read straight from it.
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
