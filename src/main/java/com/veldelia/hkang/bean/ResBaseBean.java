package com.veldelia.hkang.bean;

/**
 * Plain status reply (delete, mark as read).
 */
public class ResBaseBean {

    /**
     * Only the status is kept here. It stays null when not set.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
