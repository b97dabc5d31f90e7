/*
 * Holds the withdraw record reply: string code and message plus a list of records, each with a
 * description, a creation time and an amount, all kept as strings as received.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Withdraw record list.
 */
public class MxBean {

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

        private String intro;
        private String createtime;
        private String money;

        public String getIntro() {
            return intro;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getMoney() {
            return money;
        }
    }
}
