/*
 * Tab list reply: a string status code and one ResultBean per tab with a title, id and listtype.
 * There is no message field, so a failed reply carries no text to show.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Tabs of the privilege page.
 */
public class ResTabCate {

    private String code;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private String id;
        private String listtype;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public String getListtype() {
            return listtype;
        }
    }
}
