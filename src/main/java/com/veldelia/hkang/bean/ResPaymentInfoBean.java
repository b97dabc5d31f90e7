/*
 * Account lookup reply: a string status code and message, and one ResultBean with the account, its
 * city, its company name and can_operation.
 */
package com.veldelia.hkang.bean;

/**
 * Utility account details.
 */
public class ResPaymentInfoBean {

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
         * A string, not a boolean, so callers must compare its text; a missing key leaves it null.
         */
        private String can_operation;
        private String city;
        private String company_name;
        private String account;

        public String getCan_operation() {
            return can_operation;
        }

        public String getCity() {
            return city;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getAccount() {
            return account;
        }
    }
}
