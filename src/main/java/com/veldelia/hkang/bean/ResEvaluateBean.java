/*
 * Lists evaluation entries, each holding a link address, a name and a picture address, all as
 * strings.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Evaluation entries.
 */
public class ResEvaluateBean {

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
         * The link and the picture are separate fields, so an entry can show one picture while
         * opening a different address.
         */
        private String url;
        private String name;
        private String pic;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
