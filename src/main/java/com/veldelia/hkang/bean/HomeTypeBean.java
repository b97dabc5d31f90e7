package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Goods category tabs of the home screen; the status is an int.
 */
public class HomeTypeBean {

    /**
     * The status is an int, and it is 0 when absent.
     */
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The id is a String even though it looks numeric. Pass it on unchanged.
         */
        private String id;
        private String category_name;

        public String getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
