/*
 * Goods search reply: an int status code, a message and a list of goods rows. Each row and its
 * nested ShopBean are Serializable, so a row can be written whole into an Intent or a sticky
 * event. AppShopTypeAllActivity also builds these rows from its own JD list.
 */
package com.veldelia.hkang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods search results; the status is an int.
 */
public class ResShopListsBean {

    /**
     * An int here, unlike the string codes of most replies, so it is compared as a number.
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

    /**
     * One goods row. Serializable like the rows of HomeTypeListBean, so it may travel in an Intent.
     */
    public static class ResultBean implements Serializable {

        private String goods_type;
        private String coupon_click_url;
        private String title;
        private String price;
        private String coupon_price;
        /**
         * A list of strings under the key contont, spelled as the field is.
         */
        private List<String> contont;
        private String month_sales;
        private String coupon_money;
        private ShopBean shop;
        private String jd_detail;
        /**
         * Goods id; AppShopTypeAllActivity keys its JD rows by this value.
         */
        private String num_iid;
        private String pict_url;
        private String fanli_money;

        public String getGoods_type() {
            return goods_type;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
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

        public ShopBean getShop() {
            return shop;
        }

        public String getJd_detail() {
            return jd_detail;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getFanli_money() {
            return fanli_money;
        }

        /**
         * Must stay Serializable: ResultBean holds a ShopBean, and serializing a row throws
         * NotSerializableException if the ShopBean cannot be serialized.
         */
        public static class ShopBean implements Serializable {

            /**
             * When AppShopTypeAllActivity rebuilds a JD row, only shop_title is set, from the
             * list's plain shop string; type stays null.
             */
            private String shop_title;
            private String type;

            public String getShop_title() {
                return shop_title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
