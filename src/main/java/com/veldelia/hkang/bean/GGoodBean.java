/*
 * Wraps the good-things list: each ResultBean carries a name, text content and a picture URL.
 * There is no status field, so only a null result signals a missing list.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * The "good things" list of the home feed.
 */
public class GGoodBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String content;
        private String pic_url;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
