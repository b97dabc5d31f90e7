package com.veldelia.hkang.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Plain status reply of the RT endpoints (SMS code, Taobao order, WeChat login); result carries the
 * login token.
 */
public class BaseBean {

    /**
     * Read from "code2", or from the usual "code" key when the reply has no "code2".
     */
    @SerializedName(value = "code2", alternate = {"code"})
    private int code2;
    /**
     * Read from "msg2", or from the usual "msg" key.
     */
    @SerializedName(value = "msg2", alternate = {"msg"})
    private String msg2;
    /**
     * Null when the reply carries no result. Check it before calling getToken.
     */
    private ResultBean result;

    /**
     * 0 when neither "code2" nor "code" is present.
     */
    public int getCode2() {
        return code2;
    }

    public String getMsg2() {
        return msg2;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Field names must equal the JSON keys. Renaming one leaves it null without any error.
     */
    public static class ResultBean {

        private String token;
        private String nickname;

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
