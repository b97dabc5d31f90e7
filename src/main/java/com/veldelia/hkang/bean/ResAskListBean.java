/*
 * Holds the consultations list reply: string code and message and one ResultBean per consultation
 * with unread flag, question id, id, content and creation time.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * My consultations.
 */
public class ResAskListBean {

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

        private String have_unread;
        private String question_id;
        private String id;
        private String content;
        private String create_time;

        public String getHave_unread() {
            return have_unread;
        }

        /**
         * The only setter in the reply, so code can set or clear the unread flag locally;
         * AskListAdapter shows its mark only while the value is "1".
         */
        public void setHave_unread(String have_unread) {
            this.have_unread = have_unread;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
