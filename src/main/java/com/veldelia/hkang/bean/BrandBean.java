/*
 * Holds the brand list reply: a string status code and the list of brands, each with id, logo URL,
 * name and introduction. ItemBean, nested under a brand, describes one goods row with picture,
 * short title and two price strings.
 */
package com.veldelia.hkang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Brand list response; each row is one brand.
 */
public class BrandBean {

    /**
     * Kept as a string, unlike the int code of some other replies, so compare it as text.
     */
    private String code;
    /**
     * Null when the reply has no result; no setter or constructor writes it.
     */
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One brand. Serializable, so MyUtils.ToActivity can pass it whole.
     */
    public static class ResultBean implements Serializable {

        private String id;
        private String brand_logo;
        private String fq_brand_name;
        private String introduce;

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getFq_brand_name() {
            return fq_brand_name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getId() {
            return id;
        }

        /**
         * Static, so an ItemBean exists without a brand; it is not Serializable, and no ResultBean
         * field holds one, so it does not travel with a serialized brand.
         */
        public static class ItemBean {

            private String itempic;
            private String itemshorttitle;
            private String itemendprice;
            private String itemprice;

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
        }
    }
}
