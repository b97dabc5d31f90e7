/*
 * Fuel grade reply: a string status code, a message and one ResultBean per grade, each a value and
 * a name. There are no setters, so only a reflective parser such as Gson fills these fields.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Fuel grades to filter stations by.
 */
public class ResOilTypeBean {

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

        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
