/*
 * Holds unread counts for two notice kinds in one result object.
 */
package com.veldelia.hkang.bean;

/**
 * Unread notice counts; the counts are number strings.
 */
public class ResHasNoticeBean {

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

        /**
         * A number string, so a badge check must parse it, and parsing null or empty text throws
         * NumberFormatException.
         */
        private String doctor_notict;
        private String system_notict;

        public String getDoctor_notict() {
            return doctor_notict;
        }

        public String getSystem_notict() {
            return system_notict;
        }
    }
}
