package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Pictures of the ask screen: the first is the top banner, the second the hint.
 */
public class ResAskBgBean {

    private String code;
    private String msg;
    /**
     * Order matters: the first picture is the banner and the second the hint. Check the size
     * before reading the second.
     */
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

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
