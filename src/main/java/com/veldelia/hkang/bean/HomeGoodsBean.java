/*
 * Models the home coupon-goods reply: a string code and a result whose products list has one entry
 * per goods card, with item id, short and full titles, picture, coupon money, end price, sales and
 * tkmoney. Every value is a string, so amounts and counts need parsing before any arithmetic.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Coupon goods of the home feed.
 */
public class HomeGoodsBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The products sit one level down in result, so a null result and an empty products list are
     * different cases for callers.
     */
    public static class ResultBean {

        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public static class ProductsBean {

            private String itemid;
            private String itemshorttitle;
            private String itempic;
            private String itemtitle;
            private String couponmoney;
            private String itemendprice;
            private String itemsale;
            private String tkmoney;

            public String getItemid() {
                return itemid;
            }

            public String getItemshorttitle() {
                return itemshorttitle;
            }

            public String getItempic() {
                return itempic;
            }

            public String getItemtitle() {
                return itemtitle;
            }

            public String getCouponmoney() {
                return couponmoney;
            }

            public String getItemendprice() {
                return itemendprice;
            }

            public String getItemsale() {
                return itemsale;
            }

            public String getTkmoney() {
                return tkmoney;
            }
        }
    }
}
