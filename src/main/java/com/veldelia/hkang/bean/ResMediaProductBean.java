/*
 * Models a media recharge product reply whose payload sits under data rather than result. The data
 * object holds an image, two notice texts and a list of kinds, and each kind holds its type_name
 * and a list of price entries. Kinds and price entries each carry a check flag with a setter, the
 * only mutable state here, so a screen can mark one kind and one price.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Media recharge products: the kinds and their prices.
 */
public class ResMediaProductBean {

    private String code;
    private String msg;
    /**
     * Null when the reply omits data, so check it before reaching the list.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String use_notice;
        private String buy_notice;
        private List<ListBean> list;

        public String getImg() {
            return img;
        }

        public String getUse_notice() {
            return use_notice;
        }

        public String getBuy_notice() {
            return buy_notice;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Starts false by Java default; nothing here clears the other entries, so keeping only
             * one checked is the caller's job.
             */
            private boolean check;
            private String type_name;
            private List<TypeBean> type;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getType_name() {
                return type_name;
            }

            public List<TypeBean> getType() {
                return type;
            }

            public static class TypeBean {

                private boolean check;
                private String paymoney;
                private String goods_parvalue;
                /**
                 * An int id, while paymoney and goods_parvalue stay as strings.
                 */
                private int id;

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public String getPaymoney() {
                    return paymoney;
                }

                public String getGoods_parvalue() {
                    return goods_parvalue;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
