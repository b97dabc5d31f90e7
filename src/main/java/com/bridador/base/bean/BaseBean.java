package com.bridador.base.bean;

/**
 * Common reply envelope: every response carries a code and a message. RxJavaManager reads it when
 * a reply says "code":0, to report msg as the error.
 */
public class BaseBean {
    /**
     * The code is kept as a String, so compare it as text ("0"), not as a number.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
