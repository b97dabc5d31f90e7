package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Menu grid of the Mine page; the status is an int.
 */
public class ResMineCateBean {

    /**
     * The status is an int and no message is kept, so compare the code as a number.
     */
    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
