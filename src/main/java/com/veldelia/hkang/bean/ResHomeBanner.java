/*
 * Carries the banner list as a code, a message and entries that hold only a picture address.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Banner pictures of the doctor home.
 */
public class ResHomeBanner {

    private String code;
    private String msg;
    /**
     * Null, not empty, when absent, so check it before iterating.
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

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
