/*
 * Models the full consultation reply: a string code and a result holding one DoctorBean and the
 * answer list in the order received. Each AnswerBean has a type, an int is_answer flag, content,
 * the doctor's picture and an int duration; DoctorBean has doctor, question and archive ids and an
 * int is_close.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * A whole consultation: the doctor part and every message so far.
 */
public class ResAllAsksBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private DoctorBean doctor;
        private List<AnswerBean> answer;

        public DoctorBean getDoctor() {
            return doctor;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public static class AnswerBean {

            private String type;
            /**
             * Int fields read as 0 when never filled, so a missing is_answer looks the same as 0.
             */
            private int is_answer;
            private String content;
            private String doctor_img;
            private int duration;

            public String getType() {
                return type;
            }

            public int getIs_answer() {
                return is_answer;
            }

            public String getContent() {
                return content;
            }

            public String getDoctor_img() {
                return doctor_img;
            }

            public int getDuration() {
                return duration;
            }
        }

        public static class DoctorBean {

            private String doc_id;
            /**
             * question_id is an int here, while ResAskListBean keeps its question_id as a string.
             */
            private int question_id;
            private String archive_id;
            private int is_close;

            public String getDoc_id() {
                return doc_id;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public String getArchive_id() {
                return archive_id;
            }

            public int getIs_close() {
                return is_close;
            }
        }
    }
}
