package com.veldelia.hkang.bean;

/**
 * Reply to creating a health record.
 */
public class ResCreateDossierBean {

    /**
     * Both values are strings and stay null when not set.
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
