/*
 * Holds a recharge-records reply as a status code, a message and a list of entries, each keeping
 * its amounts, card number, time and status as raw strings. Nothing in the class assigns a field,
 * so unset values stay null.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Recharge records.
 */
public class ResChargeRecodeBean {

    private String code;
    private String msg;
    /**
     * Null, not empty, when the reply carries no list, so check it before iterating.
     */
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

        private String totaltype;
        private String rechargetype;
        private String money;
        private String cardnum;
        private String addtime;
        private String paymoney;
        private String status;

        public String getTotaltype() {
            return totaltype;
        }

        public String getRechargetype() {
            return rechargetype;
        }

        public String getMoney() {
            return money;
        }

        public String getCardnum() {
            return cardnum;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public String getStatus() {
            return status;
        }
    }
}
