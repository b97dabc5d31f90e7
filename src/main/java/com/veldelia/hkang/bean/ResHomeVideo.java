/*
 * Lists grid entries, each a type_id string with an image address, behind a code and a message.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Video membership grid of the home feed.
 */
public class ResHomeVideo {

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
         * Held as text; an absent type_id is null, so check it before using it as a key.
         */
        private String type_id;
        private String img;

        public String getType_id() {
            return type_id;
        }

        public String getImg() {
            return img;
        }
    }
}
