/*
 * Describes one product as a code, a message and a single result object holding prices, sales, a
 * coupon link, a list of content strings, a goods type and a nested shop record. Prices are
 * strings while goods_type is an int, so an absent field reads as null for the former and as 0 for
 * the latter.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Goods detail response.
 */
public class ResGoodDetailBean {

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

        private String coupon_click_url;
        private String title;
        private String reserve_price;
        private String coupon_price;
        /**
         * A list of strings kept under the name contont; it is null, not empty, when the reply has
         * none.
         */
        private List<String> contont;
        private String month_sales;
        private String coupon_money;
        private String provcity;
        /**
         * An int here but a string in the tab goods list, so the same kind of value needs
         * different handling in the two classes.
         */
        private int goods_type;
        /**
         * The shop is a nested object and is null when missing, so check it before reading its
         * fields.
         */
        private ShopBean shop;

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getTitle() {
            return title;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public List<String> getContont() {
            return contont;
        }

        public String getMonth_sales() {
            return month_sales;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getProvcity() {
            return provcity;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public ShopBean getShop() {
            return shop;
        }

        public static class ShopBean {

            private String shop_type;
            private String shop_title;
            private String type;
            private String pict_url;

            public String getShop_type() {
                return shop_type;
            }

            public String getShop_title() {
                return shop_title;
            }

            public String getType() {
                return type;
            }

            public String getPict_url() {
                return pict_url;
            }
        }
    }
}
