/*
 * Lists picture ads as entries holding a type, a link address, a name and an image address, all as
 * strings, behind a code and a message.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Picture ads of the home feed.
 */
public class ResHomePicBean {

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

        /**
         * A string type, so branching on it compares text, and an absent type is null.
         */
        private String type;
        private String url;
        private String name;
        private String img;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
