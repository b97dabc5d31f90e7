/*
 * Station detail reply nested three deep: the result names the station and lists its fuel grades,
 * and each grade carries its prices as strings and its guns. Only the two check flags have
 * setters, so they are the one part a caller can change after parsing, for example to mark a
 * chosen grade and gun.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Station details with its fuel grades, prices and guns.
 */
public class ResRefuelDetailBean {

    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String gasName;
        private List<OilPriceListBean> oilPriceList;

        public String getGasName() {
            return gasName;
        }

        public List<OilPriceListBean> getOilPriceList() {
            return oilPriceList;
        }

        public static class OilPriceListBean {

            /**
             * false unless the reply sets it or setCheck is called; setting one grade's flag does
             * not clear the others here.
             */
            private boolean check;
            private String oilName;
            private String gun_money;
            private String cheap_money;
            private List<GunNosBean> gunNos;
            private String priceYfq;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getOilName() {
                return oilName;
            }

            public String getGun_money() {
                return gun_money;
            }

            public String getCheap_money() {
                return cheap_money;
            }

            public List<GunNosBean> getGunNos() {
                return gunNos;
            }

            public String getPriceYfq() {
                return priceYfq;
            }

            public static class GunNosBean {

                /**
                 * Selection flag per gun, set independently of its grade's flag.
                 */
                private boolean check;
                private int gunNo;

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                /**
                 * gunNo is an int, so a missing key reads as 0 rather than null.
                 */
                public int getGunNo() {
                    return gunNo;
                }
            }
        }
    }
}
