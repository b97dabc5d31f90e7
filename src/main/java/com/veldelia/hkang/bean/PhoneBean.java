package com.veldelia.hkang.bean;

/**
 * Customer service phone number and the hint shown with it.
 */
public class PhoneBean {

    /**
     * The status is a String.
     */
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * This msg is inside result and is separate from any top-level message. It is shown with
         * tel.
         */
        private String msg;
        private String tel;

        public String getMsg() {
            return msg;
        }

        public String getTel() {
            return tel;
        }
    }
}
