/*
 * Wraps a single URL inside a result object, behind a code and a message.
 */
package com.veldelia.hkang.bean;

/**
 * Reply holding one URL to open.
 */
public class ResHomeUrl {

    private String code;
    private String msg;
    /**
     * Null when absent, so check it before calling getUrl.
     */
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

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
