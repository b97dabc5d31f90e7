/*
 * Holds the home banner reply: an int code and a data list of slides, each with a type, a slide
 * name, a target url and a banner picture.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Home feed banner response; the slides are in data.
 */
public class HomeBanner {

    /**
     * An int, so an absent code reads as 0.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String slide_name;
        private String url;
        private String banner;

        public String getType() {
            return type;
        }

        public String getSlide_name() {
            return slide_name;
        }

        public String getUrl() {
            return url;
        }

        public String getBanner() {
            return banner;
        }
    }
}
