/*
 * Hot word reply: an int status code and one ResultBean per word holding just its name; result is
 * null if the list is missing.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Hot search words; the status is an int.
 */
public class SearchLikeBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
