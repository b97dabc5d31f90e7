/*
 * Holds one page of a list response: a header of count, min_id, page, code, msg and banner, plus a
 * result list of ResultBean rows. Each row is a product record with titles, prices, coupon fields,
 * links and image lists. Every member is a plain getter and setter pair except for five ResultBean
 * getters. Four of them fall back to a sibling field when their own is null, and getGoods_type
 * substitutes "0". Only the nested ResultBean and CouponList implement Serializable; the outer
 * bean does not, so only rows, not the whole page, are marked for Java serialization.
 */
package com.veldelia.hkang.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTypeListBean {

    /**
     * count is a primitive int, so a missing count reads as 0 rather than null; code behaves the
     * same way, unlike the String-valued min_id and page.
     */
    private int count;
    private String min_id;
    private String page;
    /**
     * code is an int here, while MySyBean and ResHintMsgBean store code as a String, so checks
     * against it compare numbers, not strings.
     */
    private int code;
    private String msg;
    private String banner;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMin_id() {
        return min_id;
    }

    public void setMin_id(String min_id) {
        this.min_id = min_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * result is null until setResult runs, and getResult hands back this same list object, so
     * changes made through it alter the bean.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One product row. Three values appear under two names each: price and zk_final_price,
     * month_sales and volume, commission and fanli_money. The getters below merge those pairs, so
     * callers read one property whichever name was filled in.
     */
    public static class ResultBean implements Serializable {

        private String user_type;
        private String title;
        private String reserve_price;
        private String click_num;
        private String coupon_money;
        private String item_url;
        private String num_iid;
        private String coupon_price;
        private String active_inc_scale;
        private String tk_rate;
        private String video_url;
        private String have_coupon;
        private String coupon_click_url;
        private String coupon_link;
        private String volume;
        private String img_url;
        /**
         * The camelCase fields such as inOrderCount, skuId, wlPrice and pcPrice sit beside the
         * snake_case ones with no fallback between them; getPrice never consults wlPrice or
         * pcPrice.
         */
        private String inOrderCount;
        private String skuId;
        private String skuName;
        private String imageurl;
        private String wlPrice;
        private String pcPrice;
        private String link;
        private String goods_type;
        private String commission;
        private String month_sales;
        private String price;
        private String zk_final_price;
        private String shop;
        private String fanli_money;
        private String upgrade_money;
        private String taoToken;
        private String url;
        private String pict_url;
        /**
         * CouponList is a static nested class and Serializable, so the row stays serializable
         * with coupons in it.
         */
        private List<CouponList> cuponList;
        /**
         * The three string lists default to null, and each getter returns the stored list itself,
         * so callers that add or remove entries change this row.
         */
        private List<String> img_detail;
        private List<String> content;
        private List<String> small_images;


        /**
         * Returns month_sales when set, otherwise volume; for example, month_sales null and volume
         * "120" gives "120". Only null triggers the fallback, so an empty month_sales is returned
         * as it is, and null comes back when both are unset.
         */
        public String getMonth_sales() {
            if (month_sales == null)
                return volume;
            else
                return month_sales;
        }

        public void setMonth_sales(String month_sales) {
            this.month_sales = month_sales;
        }

        /**
         * Returns price, or zk_final_price when price is null. Price null with zk_final_price
         * "19.90" gives "19.90", while price "0" wins even if zk_final_price is set. Prices stay
         * strings, so any arithmetic needs parsing by the caller.
         */
        public String getPrice() {
            if (price == null)
                return zk_final_price;
            else
                return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }


        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getActive_inc_scale() {
            return active_inc_scale;
        }

        public void setActive_inc_scale(String active_inc_scale) {
            this.active_inc_scale = active_inc_scale;
        }

        public String getTk_rate() {
            return tk_rate;
        }

        public void setTk_rate(String tk_rate) {
            this.tk_rate = tk_rate;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * Falls back to commission when fanli_money is null, and getCommission falls back the
         * other way. Both read fields directly rather than calling each other, so there is no
         * recursion. With both null each getter returns null; with only commission "3.5" set, both
         * return "3.5".
         */
        public String getFanli_money() {
            if (fanli_money == null)
                return commission;
            else
                return fanli_money;
        }

        public void setFanli_money(String fanli_money) {
            this.fanli_money = fanli_money;
        }

        public String getUpgrade_money() {
            return upgrade_money;
        }

        public void setUpgrade_money(String upgrade_money) {
            this.upgrade_money = upgrade_money;
        }

        public String getHave_coupon() {
            return have_coupon;
        }

        public void setHave_coupon(String have_coupon) {
            this.have_coupon = have_coupon;
        }

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public String getCoupon_link() {
            return coupon_link;
        }

        public void setCoupon_link(String coupon_link) {
            this.coupon_link = coupon_link;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTaoToken() {
            return taoToken;
        }

        public void setTaoToken(String taoToken) {
            this.taoToken = taoToken;
        }

        /**
         * Mirror of getFanli_money: when only one of the two fields is set both getters return it,
         * and when both are set each returns its own value.
         */
        public String getCommission() {
            if (commission == null)
                return fanli_money;
            else
                return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }


        public List<String> getImg_detail() {
            return img_detail;
        }

        public void setImg_detail(List<String> img_detail) {
            this.img_detail = img_detail;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getInOrderCount() {
            return inOrderCount;
        }

        public void setInOrderCount(String inOrderCount) {
            this.inOrderCount = inOrderCount;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getWlPrice() {
            return wlPrice;
        }

        public void setWlPrice(String wlPrice) {
            this.wlPrice = wlPrice;
        }

        public String getPcPrice() {
            return pcPrice;
        }

        public void setPcPrice(String pcPrice) {
            this.pcPrice = pcPrice;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getGoods_type() {
            // Unlike the other getters, this one substitutes "0" for a null goods_type, so callers
            // never see null here; an empty string set explicitly is still returned unchanged.
            return goods_type == null ? "0" : goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public List<CouponList> getCuponList() {
            return cuponList;
        }

        public void setCuponList(List<CouponList> cuponList) {
            this.cuponList = cuponList;
        }

        /**
         * Each coupon carries a single discount string; nothing initialises cuponList, so a row
         * may hold null as well as an empty list.
         */
        public static class CouponList implements Serializable {
            private String discount;

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }
        }

        public List<String> getSmall_images() {
            return small_images;
        }

        public void setSmall_images(List<String> small_images) {
            this.small_images = small_images;
        }

        public String getShop() {
            return shop;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }

    }
}
