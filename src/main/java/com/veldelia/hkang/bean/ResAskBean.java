package com.veldelia.hkang.bean;

/**
 * Reply to submitting or continuing a question; result holds the problem id.
 */
public class ResAskBean {

    /**
     * The status is a String.
     */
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
         * 0 when the reply has no result id.
         */
        private int problem_id;

        public int getProblem_id() {
            return problem_id;
        }
    }
}
