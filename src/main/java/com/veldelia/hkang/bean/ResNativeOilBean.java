/*
 * Lists stations, each with an int oil_type and ten strings covering name, id, coordinates, price,
 * oil name, juli, cheap_money, address and small logo. Coordinates and figures arrive as text.
 */
package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Nearby fuel stations.
 */
public class ResNativeOilBean {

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
         * The only int in an entry, so an absent value reads as 0.
         */
        private int oil_type;
        private String gasName;
        private String gasId;
        /**
         * Latitude and longitude are separate strings; parse both before placing a station on a
         * map, since parsing fails on empty or null text.
         */
        private String gasAddressLatitude;
        private String gasAddressLongitude;
        private String priceYfq;
        private String oilName;
        /**
         * juli and cheap_money are shown as given, and nothing here converts or checks them.
         */
        private String juli;
        private String cheap_money;
        private String gasAddress;
        private String gasLogoSmall;

        public int getOil_type() {
            return oil_type;
        }

        public String getGasName() {
            return gasName;
        }

        public String getGasId() {
            return gasId;
        }

        public String getGasAddressLatitude() {
            return gasAddressLatitude;
        }

        public String getGasAddressLongitude() {
            return gasAddressLongitude;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getOilName() {
            return oilName;
        }

        public String getJuli() {
            return juli;
        }

        public String getCheap_money() {
            return cheap_money;
        }

        public String getGasAddress() {
            return gasAddress;
        }

        public String getGasLogoSmall() {
            return gasLogoSmall;
        }
    }
}
