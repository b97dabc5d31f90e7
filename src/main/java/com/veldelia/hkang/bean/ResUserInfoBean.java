/*
 * Profile reply: a string status code and one result carrying the name, nickname, avatar, phone,
 * payout account, give_money, experience, level, grade name, is_new and end_time.
 */
package com.veldelia.hkang.bean;

/**
 * The user's profile.
 */
public class ResUserInfoBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * experience and level are ints, so a missing key reads as 0 while the string fields read
         * as null. A non-numeric value makes parsing fail.
         */
        private int experience;
        private String give_money;
        private String ali_account;
        private String name;
        private String avatar;
        private String nick_name;
        private String phone;
        /**
         * is_new is a string flag, so callers compare its text.
         */
        private String is_new;
        private int level;
        private String grade_name;
        private String end_time;

        public int getExperience() {
            return experience;
        }

        public String getGive_money() {
            return give_money;
        }

        public String getAli_account() {
            return ali_account;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIs_new() {
            return is_new;
        }

        public int getLevel() {
            return level;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
