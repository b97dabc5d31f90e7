/*
 * Models the single-brand goods reply: status code and message, then a result whose products list
 * holds one entry per goods row with picture, short title, two price strings, sales and coupon
 * amount.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Single-brand goods response; the app reads only the goods rows through its adapter.
 */
public class BrandProduct {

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

        /**
         * Null when the reply carries no products; callers reading getResult().getProducts() need
         * the result itself to be non-null first.
         */
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * Every value stays a string as received, so prices, sales counts and coupon amounts must
         * be parsed before any arithmetic.
         */
        public static class ProductsBean {

            private String itempic;
            private String itemshorttitle;
            private String itemendprice;
            private String itemprice;
            private String itemsale;
            private String couponmoney;

            public String getItempic() {
                return itempic;
            }

            public String getItemshorttitle() {
                return itemshorttitle;
            }

            public String getItemendprice() {
                return itemendprice;
            }

            public String getItemprice() {
                return itemprice;
            }

            public String getItemsale() {
                return itemsale;
            }

            public String getCouponmoney() {
                return couponmoney;
            }
        }
    }
}
