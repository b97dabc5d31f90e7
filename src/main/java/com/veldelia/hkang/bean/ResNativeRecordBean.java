/*
 * Lists fuel payment records, each with gasName, orderStatusName, oilNo, litre, amountPay and
 * payTime, all as strings.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Fuel payment records.
 */
public class ResNativeRecordBean {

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

        private String gasName;
        /**
         * The status arrives as a ready-made name rather than a code, so it can be shown directly
         * without mapping.
         */
        private String orderStatusName;
        private String oilNo;
        /**
         * litre and amountPay are text, so summing records needs parsing first, which fails on
         * empty or null values.
         */
        private String litre;
        private String amountPay;
        private String payTime;

        public String getGasName() {
            return gasName;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getOilNo() {
            return oilNo;
        }

        public String getLitre() {
            return litre;
        }

        public String getAmountPay() {
            return amountPay;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
