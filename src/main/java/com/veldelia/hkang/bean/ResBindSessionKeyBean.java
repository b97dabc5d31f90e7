package com.veldelia.hkang.bean;

/**
 * Reply to storing the Taobao session key.
 */
public class ResBindSessionKeyBean {

    /**
     * Only the status is kept here. It stays null when not set.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
