/*
 * Holds a response whose code and msg are strings and whose result groups seven account amounts as
 * doubles, from allmoney and balance to today_estimate and yestoday_estimate. Every member is a
 * plain getter and setter, with no derived values or checks.
 */
package com.veldelia.hkang.bean;

public class MySyBean {

    private String code;
    private String msg;
    /**
     * result is null until setResult is called, so reading any amount needs a null check on
     * getResult first.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Primitive doubles default to 0.0 when never set, so a missing amount cannot be told
         * apart from a real zero. Binary doubles also cannot hold every decimal amount exactly;
         * for example, 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double allmoney;
        private double balance;
        private double last_month;
        private double month;
        private double tixian_money;
        private double today_estimate;
        private double yestoday_estimate;

        public double getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(double allmoney) {
            this.allmoney = allmoney;
        }

        public double getTixian_money() {
            return tixian_money;
        }

        public void setTixian_money(double tixian_money) {
            this.tixian_money = tixian_money;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getToday_estimate() {
            return today_estimate;
        }

        public void setToday_estimate(double today_estimate) {
            this.today_estimate = today_estimate;
        }

        public double getYestoday_estimate() {
            return yestoday_estimate;
        }

        public void setYestoday_estimate(double yestoday_estimate) {
            this.yestoday_estimate = yestoday_estimate;
        }

        public double getLast_month() {
            return last_month;
        }

        public void setLast_month(double last_month) {
            this.last_month = last_month;
        }

        public double getMonth() {
            return month;
        }

        public void setMonth(double month) {
            this.month = month;
        }
    }

}
