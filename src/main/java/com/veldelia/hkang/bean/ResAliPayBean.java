package com.veldelia.hkang.bean;

/**
 * Alipay order string reply; depending on the endpoint the order text is in result or in data.
 */
public class ResAliPayBean {

    /**
     * An int status. Read the order text from result or from data, because the endpoints differ.
     */
    private int code;
    private String result;
    private String data;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
