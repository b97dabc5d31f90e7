package com.veldelia.hkang.bean;

/**
 * Reply to uploading the WeChat user info; the status is an int.
 */
public class UserInfoBean {

    /**
     * The status is an int. result is a plain string, not an object.
     */
    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
