/*
 * Wraps a code and a result object whose data list holds category entries, with no message field.
 * Every entry field is a string, including is_confing, thirdid and type_id.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Privilege categories of one tab.
 */
public class ResMainCate {

    private String code;
    /**
     * The list sits one level down, under result and then data, so both must be non-null before
     * iterating.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String is_confing;
            private String thirdid;
            private String type_id;
            private String title;
            private String introduction;
            /**
             * Each entry carries two images, img and thumb, as separate addresses, and either may
             * be null.
             */
            private String img;
            private String thumb;

            public String getIs_confing() {
                return is_confing;
            }

            public String getThirdid() {
                return thirdid;
            }

            public String getType_id() {
                return type_id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getImg() {
                return img;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
