/*
 * My-orders reply: a string status code, a message and one ResultBean per order. Each row holds
 * the picture URL, title, add time, state, paid amount, type and order number, all as strings.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * My goods orders.
 */
public class ResShopOrderBean {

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

        private String pict_url;
        private String good_title;
        private String add_time;
        /**
         * order_state and order_type are kept as the raw strings from the reply; no mapping to
         * labels is done here.
         */
        private String order_state;
        private String amount_pay;
        private String order_type;
        private String order_sn;

        public String getPict_url() {
            return pict_url;
        }

        public String getGood_title() {
            return good_title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getAmount_pay() {
            return amount_pay;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
