/*
 * Models a single-doctor reply whose result is one object rather than a list, holding profile
 * text, hospital data, reply and rating figures and a tag list. Every rating and count is a
 * string, and the class never assigns its fields, so any of them may be null when the reply omits
 * it.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * One doctor's details.
 */
public class ResDoctorDetailBean {

    private String code;
    private String msg;
    /**
     * Null when the reply has no result, so check it before reading the profile.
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

        private String image;
        private String name;
        private String clinic_name;
        private String title;
        private String hospital_grade;
        private String hospital;
        private String reply_num;
        /**
         * Rates and the reply count stay as text, so they can be shown without conversion but must
         * be parsed before they are compared.
         */
        private String recommend_rate;
        private String good_rate;
        private String achievement;
        /**
         * The only list in the profile; it is null, not empty, when tags are absent.
         */
        private List<String> tags;
        private String description;
        private String good_at;
        private String education;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getClinic_name() {
            return clinic_name;
        }

        public String getTitle() {
            return title;
        }

        public String getHospital_grade() {
            return hospital_grade;
        }

        public String getHospital() {
            return hospital;
        }

        public String getReply_num() {
            return reply_num;
        }

        public String getRecommend_rate() {
            return recommend_rate;
        }

        public String getGood_rate() {
            return good_rate;
        }

        public String getAchievement() {
            return achievement;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getDescription() {
            return description;
        }

        public String getGood_at() {
            return good_at;
        }

        public String getEducation() {
            return education;
        }
    }
}
