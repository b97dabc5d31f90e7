/*
 * List of payment orders: a string status code, a message and one ResultBean per order. Each gives
 * the order's type, account, amounts, add time and status name, with every value kept as text.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Utility payment orders.
 */
public class ResPaymentOrderBean {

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

        private String type;
        private String account;
        /**
         * money and pay_money are two separate strings; nothing here converts them to numbers or
         * relates one to the other.
         */
        private String money;
        private String pay_money;
        private String add_time;
        private String statusname;

        public String getType() {
            return type;
        }

        public String getAccount() {
            return account;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getStatusname() {
            return statusname;
        }
    }
}
