/*
 * List of a city's payment companies: a string status code, a message and one ResultBean per
 * company pairing an itemName with an itemId, both strings. result is null if the reply has no
 * list.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Utility payment companies of a city.
 */
public class ResPaymentUnitBean {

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

        private String itemName;
        private String itemId;

        public String getItemName() {
            return itemName;
        }

        public String getItemId() {
            return itemId;
        }
    }
}
