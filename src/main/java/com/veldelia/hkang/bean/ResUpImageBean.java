/*
 * Avatar upload reply: a string status code and a result holding the new avatar string; there is
 * no message field.
 */
package com.veldelia.hkang.bean;

/**
 * Reply to uploading the avatar.
 */
public class ResUpImageBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
