/*
 * Lists the doctors of one clinic; each entry carries the same profile fields as the carousel
 * entries, but the identifier is named id rather than doctor_id.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Doctors of one clinic.
 */
public class ResDoctorsBean {

    private String code;
    private String msg;
    /**
     * Null, not empty, when the reply carries no list, so check it before iterating.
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

        /**
         * Held as a string, so ids are compared with equals rather than ==.
         */
        private String id;
        private String image;
        private String name;
        private String title;
        private String hospital_name;
        private String clinic_name;
        private String good_at;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getClinic_name() {
            return clinic_name;
        }

        public String getGood_at() {
            return good_at;
        }
    }
}
