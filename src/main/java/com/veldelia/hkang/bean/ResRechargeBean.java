package com.veldelia.hkang.bean;

/**
 * Reply to activating a VIP card.
 */
public class ResRechargeBean {

    /**
     * There is no result field. Success or failure is told by code and msg alone.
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
