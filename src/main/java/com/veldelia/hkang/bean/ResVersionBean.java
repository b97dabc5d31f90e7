package com.veldelia.hkang.bean;

/**
 * Start-up control: review mode, the update offer and whether the update is forced.
 */
public class ResVersionBean {

    private int code;
    private boolean is_show;
    /**
     * qianggeng is the int that says whether the update is forced. qianggeng_info and down_link go
     * with it.
     */
    private int qianggeng;
    private String qianggeng_info;
    private String down_link;

    public int getCode() {
        return code;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public int getQianggeng() {
        return qianggeng;
    }

    public String getQianggeng_info() {
        return qianggeng_info;
    }

    public String getDown_link() {
        return down_link;
    }
}
