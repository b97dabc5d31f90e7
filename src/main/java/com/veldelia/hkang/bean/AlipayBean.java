package com.veldelia.hkang.bean;

/**
 * Reply to binding the Alipay withdraw account: an int status code and a message.
 */
public class AlipayBean {

    /**
     * The code is an int here, while most replies use a String code. It is 0 when the reply leaves
     * it out.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
