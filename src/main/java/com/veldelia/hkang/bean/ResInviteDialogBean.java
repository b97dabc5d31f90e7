/*
 * Holds one result object with a dialog picture address and an int alert flag.
 */
package com.veldelia.hkang.bean;

/**
 * Invite hint dialog: its picture and whether to show it.
 */
public class ResInviteDialogBean {

    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String alert_img_andrond;
        /**
         * An int, so an absent flag reads as 0; the meaning of each value comes from the reply.
         */
        private int alert;

        public String getAlert_img_andrond() {
            return alert_img_andrond;
        }

        public int getAlert() {
            return alert;
        }
    }
}
