package com.veldelia.hkang.bean;

/**
 * Order response of the RT API; only the row type SelfpddBean is named by the app.
 */
public class OrderBean {

    public static class ResultBean {

        /**
         * An empty class. Gson fills nothing, so an instance carries no data.
         */
        public static class SelfpddBean {
        }
    }
}
