/*
 * Lists notifications, each with an int is_read, an int id and name, contont and time strings.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Notifications.
 */
public class ResNotificationBean {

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
         * The only field with a setter, so a caller can change the read state of an entry already
         * loaded; an absent value reads as 0.
         */
        private int is_read;
        /**
         * An int, so 0 when absent.
         */
        private int id;
        private String name;
        private String contont;
        private String time;

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContont() {
            return contont;
        }

        public String getTime() {
            return time;
        }
    }
}
