/*
 * Holds only a result object, with no code or message, carrying re_num as a string and a data list
 * of members with nick_name, level_name, fans and weixin_avatar.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * My team members and their number.
 */
public class ResMarketListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * A count kept as text and separate from the list; nothing here ties it to the list's
         * size, so the two need not match.
         */
        private String re_num;
        private List<DataBean> data;

        public String getRe_num() {
            return re_num;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String nick_name;
            private String level_name;
            private String fans;
            private String weixin_avatar;

            public String getNick_name() {
                return nick_name;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getFans() {
                return fans;
            }

            public String getWeixin_avatar() {
                return weixin_avatar;
            }
        }
    }
}
