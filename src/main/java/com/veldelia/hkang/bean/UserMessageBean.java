package com.veldelia.hkang.bean;

/**
 * User profile as the withdraw screen reads it; the status is an int.
 */
public class UserMessageBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * These are what the withdraw screen reads. Either is null if the reply omits it.
         */
        private String ali_account;
        private String name;

        public String getAli_account() {
            return ali_account;
        }

        public String getName() {
            return name;
        }
    }
}
