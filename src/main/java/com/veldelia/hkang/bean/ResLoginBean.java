/*
 * Holds a login reply as a code, a message and one result object carrying the token, user id,
 * is_new, level, avatar, give_money and phone, all as strings.
 */
package com.veldelia.hkang.bean;

/**
 * Login reply with the token and the user's profile.
 */
public class ResLoginBean {

    private String code;
    private String msg;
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

        /**
         * Null when the reply omits it, so check it before storing it.
         */
        private String token;
        private String id;
        /**
         * A flag kept as text, so test it by string comparison, not as a boolean.
         */
        private String is_new;
        private String level;
        private String avatar;
        private String give_money;
        private String phone;

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getLevel() {
            return level;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGive_money() {
            return give_money;
        }

        public String getPhone() {
            return phone;
        }
    }
}
