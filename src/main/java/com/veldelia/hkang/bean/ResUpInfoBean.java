/*
 * Offer info reply: a string status code and one result with a picture and a price for each of two
 * offers, doc and vip. Prices are strings, so callers parse them or show them as text.
 */
package com.veldelia.hkang.bean;

/**
 * Pictures and prices of the VIP and consultation offers.
 */
public class ResUpInfoBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String doc_image;
        private String doc_money;
        private String vip_image;
        private String vip_money;

        public String getDoc_image() {
            return doc_image;
        }

        public String getDoc_money() {
            return doc_money;
        }

        public String getVip_image() {
            return vip_image;
        }

        public String getVip_money() {
            return vip_money;
        }
    }
}
