package com.veldelia.hkang.bean;

/**
 * Reply to saving an edited health record.
 */
public class ResSaveDossierBean {

    /**
     * There is no result field. The outcome is only code and msg, both text.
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
