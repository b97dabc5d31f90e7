/*
 * Lists grid cells, each with long_name, a type string, an int ad_id, a thirdid string and two
 * image fields, pic and icons.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Category grid of the home feed.
 */
public class ResHomeCateBean {

    private String code;
    private String msg;
    /**
     * Null when the reply has no cells.
     */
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

        private String long_name;
        /**
         * type is text while ad_id is an int, so an absent type reads as null but an absent ad_id
         * reads as 0.
         */
        private String type;
        private int ad_id;
        private String thirdid;
        private String pic;
        private String icons;

        public String getLong_name() {
            return long_name;
        }

        public String getType() {
            return type;
        }

        public int getAd_id() {
            return ad_id;
        }

        public String getThirdid() {
            return thirdid;
        }

        public String getPic() {
            return pic;
        }

        public String getIcons() {
            return icons;
        }
    }
}
