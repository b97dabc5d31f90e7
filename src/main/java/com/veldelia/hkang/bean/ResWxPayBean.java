/*
 * WeChat pay order reply: a string status code, a message and a result holding the request fields
 * a WeChat pay call needs.
 */
package com.veldelia.hkang.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request fields.
 */
public class ResWxPayBean {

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
         * These values, with packageX, form the pay request. sign is a signature over the others,
         * so each must be passed on exactly as received, timestamp included as text.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The "package" field of the pay request; package is a Java keyword, hence the name.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a string so it is passed on unchanged rather than reformatted as a number.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
