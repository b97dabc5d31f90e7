/*
 * Carries the account reply: string code and message, then one result of balance strings in two
 * families, plain and buy_ prefixed, each with balance, dbalance and totalbalance, plus a text
 * field.
 */
package com.veldelia.hkang.bean;

/**
 * Account balances of the Mine page and the withdraw screen, as the server formats them.
 */
public class ResAccountBean {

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

    /**
     * Balances are strings, so show them as given and parse them before comparing or summing.
     */
    public static class ResultBean {

        private String balance;
        private String buy_balance;
        private String text;
        private String dbalance;
        private String totalbalance;
        private String buy_dbalance;
        private String buy_totalbalance;

        public String getBalance() {
            return balance;
        }

        public String getBuy_balance() {
            return buy_balance;
        }

        public String getText() {
            return text;
        }

        public String getDbalance() {
            return dbalance;
        }

        public String getTotalbalance() {
            return totalbalance;
        }

        public String getBuy_dbalance() {
            return buy_dbalance;
        }

        public String getBuy_totalbalance() {
            return buy_totalbalance;
        }
    }
}
