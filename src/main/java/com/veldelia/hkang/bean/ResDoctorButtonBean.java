/*
 * Lists picture buttons, each an int type with an image address.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Picture buttons of the doctor home; type 1 to 3 picks the slot.
 */
public class ResDoctorButtonBean {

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
         * The class note puts the slots at 1 to 3; an absent type reads as 0, which is outside
         * that range.
         */
        private int type;
        private String pic;

        public int getType() {
            return type;
        }

        public String getPic() {
            return pic;
        }
    }
}
