/*
 * Holds a response with string code and msg, an int show value and a result of five text strings.
 * Members are plain getters and setters with no logic.
 */
package com.veldelia.hkang.bean;

public class ResHintMsgBean {

    private String code;
    private String msg;
    /**
     * show is a primitive int, so it reads 0 when never set; nothing here decides what nonzero
     * values mean.
     */
    private int show;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * water and waters are separate fields with their own accessors; neither falls back to the
         * other, so each stays null until its own setter runs.
         */
        private String water;
        private String travel;
        private String voucher;
        private String waters;
        private String phonetext;

        public String getWaters() {
            return waters;
        }

        public void setWaters(String waters) {
            this.waters = waters;
        }

        public String getPhonetext() {
            return phonetext;
        }

        public void setPhonetext(String phonetext) {
            this.phonetext = phonetext;
        }

        public String getTravel() {
            return travel;
        }

        public void setTravel(String travel) {
            this.travel = travel;
        }

        public String getVoucher() {
            return voucher;
        }

        public void setVoucher(String voucher) {
            this.voucher = voucher;
        }

        public String getWater() {
            return water;
        }

        public void setWater(String water) {
            this.water = water;
        }
    }
}
