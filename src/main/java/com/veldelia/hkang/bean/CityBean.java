/*
 * Carries a string status code and message plus a list of cities, each holding only its name;
 * every field stays null until filled from outside, as none is written here.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Cities offered for utility payments.
 */
public class CityBean {

    private String code;
    private String msg;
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

        private String name;

        public String getName() {
            return name;
        }
    }
}
