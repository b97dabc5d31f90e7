/*
 * Price reply whose result is one plain string, not an object, beside a string status code.
 */
package com.veldelia.hkang.bean;

/**
 * VIP card price text.
 */
public class ResRechargeMoneyBean {

    private String code;
    private String result;

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
