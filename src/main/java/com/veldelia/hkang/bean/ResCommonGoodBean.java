/*
 * Wraps one tab's goods list; its status code is an int, while every title, id, price and sales
 * figure in an entry is a string.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Goods of one home category tab; the status is an int.
 */
public class ResCommonGoodBean {

    /**
     * Being an int, an absent code reads as 0, so status checks compare numbers rather than
     * strings.
     */
    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private String num_iid;
        private String goods_type;
        private String pict_url;
        /**
         * Sales and coupon figures are text, so any arithmetic needs parsing first, and parsing
         * fails on an empty or non-numeric value.
         */
        private String month_sales;
        private String coupon_price;
        private String coupon_money;

        public String getTitle() {
            return title;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getMonth_sales() {
            return month_sales;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCoupon_money() {
            return coupon_money;
        }
    }
}
