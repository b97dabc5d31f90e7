/*
 * Models the goods detail reply: an int status, then one result with coupon link, title, prices,
 * picture list, monthly sales, coupon amount, location, goods type, the selling shop and a list of
 * content strings. ShopBean nests inside the result and holds the shop's type, title, a further
 * type and its picture URL. All of it is read through getters only.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Goods detail response of the older detail screen; the status is an int.
 */
public class GoodDetailBean {

    /**
     * An int, so a missing code reads as 0, not null.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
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
         * Unlike ShopBean's single pict_url string, the goods pictures come as a list, which may
         * be null.
         */
        private List<String> pict_url;
        private String month_sales;
        private String coupon_money;
        private String provcity;
        private String goods_type;
        private ShopBean shop;
        private List<String> contont;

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

        public List<String> getPict_url() {
            return pict_url;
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

        public String getGoods_type() {
            return goods_type;
        }

        public ShopBean getShop() {
            return shop;
        }

        public List<String> getContont() {
            return contont;
        }

        /**
         * ShopBean has two type-like fields, shop_type and type, kept apart as given.
         */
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
