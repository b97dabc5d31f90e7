/*
 * Dialog settings reply with no status code: result holds an android object whose pictures, button
 * texts and show flag drive the dialog. A missing result or android key leaves that getter null,
 * so callers must check each level before reading.
 */
package com.veldelia.hkang.bean;

/**
 * Upsell dialog settings; the app reads the android part.
 */
public class ResUpDialogBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Only the android key of result is mapped; any other keys under result are ignored.
         */
        private AndroidBean android;

        public AndroidBean getAndroid() {
            return android;
        }

        /**
         * Dialog pictures and buttons; show 1 shows the dialog.
         */
        public static class AndroidBean {

            private String icon_1;
            private String icon_2;
            private String up;
            private String test;
            /**
             * An int, so a missing key reads as 0, not 1.
             */
            private int show;
            private String vip_image;
            private String vip_button_tiyan;
            private String vip_button_vip;

            public String getIcon_1() {
                return icon_1;
            }

            public String getIcon_2() {
                return icon_2;
            }

            public String getUp() {
                return up;
            }

            public String getTest() {
                return test;
            }

            public int getShow() {
                return show;
            }

            public String getVip_image() {
                return vip_image;
            }

            public String getVip_button_tiyan() {
                return vip_button_tiyan;
            }

            public String getVip_button_vip() {
                return vip_button_vip;
            }
        }
    }
}
