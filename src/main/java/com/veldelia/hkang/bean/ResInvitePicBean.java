/*
 * Holds only a result object, with no code or message, carrying a link string and a list of poster
 * entries.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Invite poster pictures and the link the QR code encodes.
 */
public class ResInvitePicBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String wx_me_url;
        private List<FenBean> fen;

        public String getWx_me_url() {
            return wx_me_url;
        }

        public List<FenBean> getFen() {
            return fen;
        }

        public static class FenBean {

            /**
             * The only field here with a setter, so callers can mark a poster after the object is
             * built; it starts false by Java default.
             */
            private boolean select;
            private String pic;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
