package com.veldelia.hkang.bean;

/**
 * User balance; result is a number string.
 */
public class ResUserBalanceBean {

    private String code;
    private String msg;
    /**
     * Parse result before doing arithmetic. A reply without it leaves it null.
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
