/*
 * Holds the carousel doctors as a code, a message and a list of short profiles, each with a string
 * id, picture, name, clinic, title, hospital and good_at text. Fields are never assigned here, so
 * missing ones stay null.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Doctors shown in the carousel of the doctor home.
 */
public class ResDoctorListBean {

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
         * A string id, unlike the int clinic id in the clinic tabs, so it can be passed on as text
         * without conversion.
         */
        private String doctor_id;
        private String image;
        private String name;
        private String clinic_name;
        private String title;
        private String hospital_name;
        private String good_at;

        public String getDoctor_id() {
            return doctor_id;
        }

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

        public String getHospital_name() {
            return hospital_name;
        }

        public String getGood_at() {
            return good_at;
        }
    }
}
