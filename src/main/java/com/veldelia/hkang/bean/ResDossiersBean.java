/*
 * Lists the user's health records, each with a string id, relationship, name, sex, birthday and
 * age.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * My health records.
 */
public class ResDossiersBean {

    private String code;
    private String msg;
    /**
     * Null rather than empty when the reply has no records.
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

        private String id;
        private String relationship;
        private String name;
        private String sex;
        /**
         * Birthday and age arrive as separate strings, and nothing here derives one from the
         * other, so they can disagree if the reply sends mismatched values.
         */
        private String birthday;
        private String age;

        public String getId() {
            return id;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAge() {
            return age;
        }
    }
}
