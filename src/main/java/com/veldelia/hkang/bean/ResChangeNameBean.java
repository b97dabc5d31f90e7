package com.veldelia.hkang.bean;

/**
 * Reply to changing the nickname.
 */
public class ResChangeNameBean {

    /**
     * Only the status is kept here. It stays null when not set.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
