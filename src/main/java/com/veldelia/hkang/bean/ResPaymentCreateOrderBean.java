/*
 * Order creation reply: a string status code and message, plus a result whose only field is the
 * new order_sn. getResult returns null when the reply carries no result object.
 */
package com.veldelia.hkang.bean;

/**
 * Reply to creating a utility payment order.
 */
public class ResPaymentCreateOrderBean {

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

        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
