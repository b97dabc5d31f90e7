/*
 * Carries the clinic tab list as a code, a message and entries that pair a display name with a
 * numeric id.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Clinic (department) tabs of the doctor home.
 */
public class ResClinicTypeBean {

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

        private String clinic_name;
        /**
         * An int, so a missing id reads as 0 rather than null.
         */
        private int clinic_id;

        public String getClinic_name() {
            return clinic_name;
        }

        public int getClinic_id() {
            return clinic_id;
        }
    }
}
