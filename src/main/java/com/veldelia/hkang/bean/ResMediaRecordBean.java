/*
 * Lists media recharge orders, each with name, account, type_name, pay_money and two time strings,
 * plus two int fields, pay_status and status.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Media recharge orders.
 */
public class ResMediaRecordBean {

    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String account;
        private String type_name;
        private String pay_money;
        /**
         * Two separate int states; an absent one reads as 0, so a real 0 cannot be told apart from
         * a missing value.
         */
        private int pay_status;
        private String create_time;
        /**
         * pay_time is a separate string from create_time and is null when the reply omits it.
         */
        private String pay_time;
        private int status;

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getType_name() {
            return type_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public int getStatus() {
            return status;
        }
    }
}
