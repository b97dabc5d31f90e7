/*
 * Wraps a long list of server endpoints in one method each, so callers only pass plain values plus
 * an Activity and an RxJavaCallBack. Most methods put string fields into a new HashMap, get an
 * Observable for the matching call from RxJavaManager.getApi(), and pass it to one of three
 * RxJavaManager.http overloads. The fourth argument to http is either a status text, a boolean, or
 * nothing. Upload methods (both uploadImages, question and ask) build an OkHttp multipart form
 * instead of a map. One lazily created instance holds the only RxJavaManager reference, and no
 * request state is kept between calls.
 */
package com.bridador.base.http;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.bridador.base.http.rxjava.RxJavaManager;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppVersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * The private constructor means getInstance is the only way to get an instance. Apart from the
 * singleton field, the only field is the shared manager.
 */
public class HttpManager {

    /**
     * Holds the single instance. It stays null until the first getInstance call creates it.
     */
    private static HttpManager mHttpManager;

    /**
     * Taken once at construction. Every request method uses it twice: getApi() builds the
     * Observable, and http() dispatches it.
     */
    private RxJavaManager sRxJavaManager;

    /**
     * Private so that new HttpManager() cannot be called from outside, which keeps a single shared
     * manager.
     */
    private HttpManager() {
        sRxJavaManager = RxJavaManager.getInstance();
    }

    public static HttpManager getInstance() {
        // This first check lets later calls return without taking the lock once the instance
        // exists.
        if (mHttpManager == null) {
            synchronized (HttpManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and entering the monitor. Without this second
                // check, two instances could be built.
                if (mHttpManager == null) {
                    mHttpManager = new HttpManager();
                }
            }
        }
        return mHttpManager;
    }


    //登录
    public void login(Activity activity, String phone, String password, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // login is the one call here whose Observable is typed Object rather than String. The map
        // reaches getApi() while still empty and is filled on the next lines. The puts land on
        // that same map object before http() is called, so any new field must also be put above
        // the http line.
        Observable<Object> observable = sRxJavaManager.getApi().login(map);
        map.put("mobile", phone);
        map.put("pass", password);
        // Picks the http overload that takes a status text in place of a boolean; the tag comes
        // from the caller.
        sRxJavaManager.http(activity, observable, tag, "登录中..", callBack);
    }

    //用户信息
    public void userInfo(Activity activity, String token, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().userInfo(map);
        map.put("token", token);
        // Uses the boolean overload with false and a caller-supplied tag; only the token is sent.
        sRxJavaManager.http(activity, observable, tag, false, callBack);
    }

    //账目记录
    public void getAccountRecord(Activity activity, String token, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getAccountRecord(map);
        map.put("token", token);
        // page is sent as its decimal string, so page 2 becomes "2"; the same conversion is used
        // by every paged method below.
        map.put("page",String.valueOf(page));
        sRxJavaManager.http(activity, observable, tag, "加载中", callBack);
    }

    //修改头像
    public void uploadImages(Activity activity, String token, String path, RxJavaCallBack callBack) {
        // A file is sent, so this builds a multipart/form-data body instead of a field map.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The File is built from the path exactly as given. Its last name segment becomes the
        // part's filename, so /sdcard/a/avatar.jpg is sent as avatar.jpg.
        File image = new File(path);
        builder.addFormDataPart("avatar", image.getName(), RequestBody.create(MediaType.parse("image/*"), image));
        builder.addFormDataPart("token", token);
        MultipartBody requestBody = builder.build();
        Observable<String> observable = sRxJavaManager.getApi().uploadImages(requestBody);
        // The tag is fixed to "avatar"; unlike most list calls, the caller cannot choose one.
        sRxJavaManager.http(activity, observable, "avatar", false, callBack);
    }

    //积分列表
    public void getScoreList(Activity activity, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // No token is sent here; the only field is page.
        Observable<String> observable = sRxJavaManager.getApi().getScoreList(map);
        map.put("page", String.valueOf(page));
        // Uses the three-argument http overload, which takes neither a status text nor a boolean.
        sRxJavaManager.http(activity, observable, tag, callBack);
    }

    //积分记录
    public void getScoreRecord(Activity activity, String token, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getScoreRecord(map);
        map.put("token", token);
        map.put("page", String.valueOf(page));
        // Same shape as getScoreList, plus the token, and it also uses the three-argument
        // overload.
        sRxJavaManager.http(activity, observable, tag, callBack);
    }

    //兑换商品
    public void productConvert(Activity activity, String token, String phone, String address, String exChangeId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().productConvert(map);
        map.put("exchange_id", exChangeId);
        map.put("phone", phone);
        map.put("address", address);
        // The quantity is always the string "1", so each call asks for exactly one item.
        map.put("num", "1");
        map.put("token", token);
        // Tag "convert" and a status text are fixed here; the caller supplies neither.
        sRxJavaManager.http(activity, observable, "convert", "兑换中..", callBack);
    }

    //修改头像
    public void uploadImages(Activity activity, String token, File file, RxJavaCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Takes a File directly instead of a path but produces the same two form parts and the
        // same "avatar" tag as the path overload.
        builder.addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        builder.addFormDataPart("token", token);
        MultipartBody requestBody = builder.build();
        Observable<String> observable = sRxJavaManager.getApi().uploadImages(requestBody);
        sRxJavaManager.http(activity, observable, "avatar", false, callBack);
    }

    //修改昵称
    public void changeName(Activity activity, String token, String nickName, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().changeName(map);
        map.put("token", token);
        map.put("nick_name", nickName);
        // Passes an empty string as the tag, as paymentUnits and paymentCity also do.
        sRxJavaManager.http(activity, observable, "", "正在修改..", callBack);
    }

    //获取邀请图片
    public void getInvitePic(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getInvitePic(map);
        map.put("token", token);
        // Fixed tag "qr" with a status text.
        sRxJavaManager.http(activity, observable, "qr", "加载中..", callBack);
    }

    //获取行情
    public void getMarket(Activity activity, String token, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getMarket(map);
        map.put("token", token);
        // type is always "2". For example, page 3 sends token, type "2" and page "3".
        map.put("type", "2");
        map.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, observable, tag, "加载中..", callBack);
    }

    //签到
    public void sign(Activity activity, String token, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Here the token is put before getApi(), while many methods put it after. Both orders
        // finish filling the map before http() runs.
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().sign(map);
        sRxJavaManager.http(activity, observable, tag, "签到中..", callBack);
    }

    //验证码
    public void verify(Activity activity, String phone, String type, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().verify(map);
        map.put("phone", phone);
        // type is forwarded from the caller unchanged, with fixed tag "verify".
        map.put("type", type);
        sRxJavaManager.http(activity, observable, "verify", "发送中..", callBack);
    }

    //获取最新版本
    public void getVersion(Activity activity, String versions, String machine, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getVersion(map);
        // versions and machine both come from the caller; compare doctorLogin, which reads the
        // version itself.
        map.put("versions", versions);
        map.put("machine", machine);
        sRxJavaManager.http(activity, observable, "get_version", callBack);
    }

    //快捷登录
    public void loginByFast(Activity activity, String phone, String captcha, String cid, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().loginByFast(map);
        map.put("phone", phone);
        map.put("captcha", captcha);
        map.put("cid", cid);
        // equipment is always "1". upClientId sends the same constant alongside cid.
        map.put("equipment", "1");
        sRxJavaManager.http(activity, observable, "login-fast", callBack);
    }

    //充值优惠卷
    public void recharge(Activity activity, String token, String number, String password, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().recharge(map);
        map.put("token", token);
        // The card number and password are sent as separate fields next to the token.
        map.put("card_number", number);
        map.put("card_password", password);
        sRxJavaManager.http(activity, observable, tag, "正在激活..", callBack);
    }

    //获取家分类
    public void getHomeType(Activity activity, String goodsType, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Only goods_type is sent; no token is included.
        map.put("goods_type", goodsType);
        Observable<String> observable = sRxJavaManager.getApi().getHomeType(map);
        sRxJavaManager.http(activity, observable, "type", false, callBack);
    }

    //获取商品
    public void getGoodsTypeAllList(Activity activity, String token, String keyword, String goodsType, String cateId, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("keyword", keyword);
        map.put("goods_type", goodsType);
        map.put("cate_id", cateId);
        map.put("page", String.valueOf(page));
        // This wrapper calls the getGoodsList API method even though its own name differs. All
        // five fields are put before the call.
        Observable<String> observable = sRxJavaManager.getApi().getGoodsList(map);
        sRxJavaManager.http(activity, observable, tag, callBack);
    }

    //抽奖项
    public void getLotteryList(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The map stays empty, so the request carries no fields.
        Observable<String> observable = sRxJavaManager.getApi().getLotteryList(map);
        sRxJavaManager.http(activity, observable, "list", false, callBack);
    }

    //抽奖
    public void lottery(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Only the token is sent; the boolean overload is used with false.
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().lottery(map);
        sRxJavaManager.http(activity, observable, "lottery", false, callBack);
    }

    //支付会话
    public void updateOrder(Activity activity, String token, String orderId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The orderId argument is sent under the key "sessionkey". The tag is "session_key".
        map.put("sessionkey", orderId);
        Observable<String> observable = sRxJavaManager.getApi().updateOrder(map);
        sRxJavaManager.http(activity, observable, "session_key", false, callBack);
    }

    //微信支付
    public void wxPay(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().wxPay(map);
        // Only the token is sent, with a fixed "wx" tag and a status text.
        map.put("token", token);
        sRxJavaManager.http(activity, observable, "wx", "打开微信中..", callBack);
    }

    //支付宝支付
    public void aliPay(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().aliPay(map);
        // Mirrors wxPay but calls the aliPay endpoint with tag "ali".
        map.put("token", token);
        sRxJavaManager.http(activity, observable, "ali", "支付宝打开中..", callBack);
    }

    //充值面额
    public void getRecharge(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Token-only request with a fixed "money" tag and a status text.
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().getRecharge(map);
        sRxJavaManager.http(activity, observable, "money", "加载中..", callBack);
    }

    /**
     * Sends the token only, with tag "account" and the boolean overload set to false.
     */
    public void getAccount(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().getAccount(map);
        sRxJavaManager.http(activity, observable, "account", false, callBack);
    }

    /**
     * No fields are put, so the map stays empty.
     */
    public void getTabCate(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getTabCate(map);
        sRxJavaManager.http(activity, observable, "tab_cate", false, callBack);
    }

    //首页分类
    public void getMainRecommend(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Sends a single constant field, android = "1", and no token.
        map.put("android", "1");
        Observable<String> observable = sRxJavaManager.getApi().getMainRecommend(map);
        sRxJavaManager.http(activity, observable, "recommend_cate", false, callBack);
    }

    //首页banner
    public void getMainBanner(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Empty field map with tag "recommend_banner".
        Observable<String> observable = sRxJavaManager.getApi().getMainBanner(map);
        sRxJavaManager.http(activity, observable, "recommend_banner", false, callBack);
    }

    //首页推荐
    public void getRecommend(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Empty field map with tag "recommend".
        Observable<String> observable = sRxJavaManager.getApi().getRecommend(map);
        sRxJavaManager.http(activity, observable, "recommend", false, callBack);
    }

    //首页推荐列表
    public void getRecommendList(Activity activity, String token, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // sort is always "0" here, while getShopList and getHomeList take their sort value from
        // the caller.
        map.put("sort", "0");
        map.put("token", token);
        // Calls the getApi overload that takes a base address instead of the default one. aircraft
        // does the same.
        Observable<String> observable = sRxJavaManager.getApi("http://api.service.example/").getRecommendList(map);
        sRxJavaManager.http(activity, observable, tag, "加载中..", callBack);
    }

    /**
     * Sends only id, with no token.
     */
    public void getMainCateDetail(Activity activity, String id, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Observable<String> observable = sRxJavaManager.getApi().getMainCateDetail(map);
        sRxJavaManager.http(activity, observable, "cate_detail", false, callBack);
    }

    /**
     * Token-only request with tag "tel_type" and a status text.
     */
    public void telType(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().telType(map);
        sRxJavaManager.http(activity, observable, "tel_type", "加载中..", callBack);
    }

    public void telCharge(Activity activity, String token, String id, String phone, String money, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The request tag is always "tel_charge".
        map.put("id", id);
        map.put("phone", phone);
        // version is the fixed string "1.9", independent of the installed app version.
        map.put("version", "1.9");
        // The money argument is sent under the key "show".
        map.put("show", money);
        Observable<String> observable = sRxJavaManager.getApi().telCharge(map);
        sRxJavaManager.http(activity, observable, "tel_charge", "正在发送请求..", callBack);
    }

    /**
     * Shares its three fields with chargeWithWx; the two differ only in the endpoint, tag and
     * status text.
     */
    public void chargeWithAli(Activity activity, String token, String type, String oilOrderId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        map.put("oilorderid", oilOrderId);
        Observable<String> observable = sRxJavaManager.getApi().chargeWithAli(map);
        sRxJavaManager.http(activity, observable, "charge_ali", "正在打开支付宝..", callBack);
    }

    /**
     * Same field set as chargeWithAli, sent to chargeWithWx with tag "charge_wx".
     */
    public void chargeWithWx(Activity activity, String token, String type, String oilOrderId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        map.put("oilorderid", oilOrderId);
        Observable<String> observable = sRxJavaManager.getApi().chargeWithWx(map);
        sRxJavaManager.http(activity, observable, "charge_wx", "正在打开微信..", callBack);
    }

    /**
     * Token-only request with tag "oil_list".
     */
    public void oilCardList(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().oilCardList(map);
        sRxJavaManager.http(activity, observable, "oil_list", "加载中..", callBack);
    }

    /**
     * cardId is sent under the key "cardid", as addOilCard and oilCharge also do.
     */
    public void deleteOilCard(Activity activity, String token, String cardId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cardid", cardId);
        Observable<String> observable = sRxJavaManager.getApi().deleteOilCard(map);
        sRxJavaManager.http(activity, observable, "oil_delete", "正在删除..", callBack);
    }

    /**
     * Six caller values are copied one-to-one under the keys shown. The number argument goes under
     * "mobile".
     */
    public void addOilCard(Activity activity, String token, String cardNum, String username, String type, String number, String cardId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("cardnum", cardNum);
        map.put("user_name", username);
        map.put("cardtype", type);
        map.put("mobile", number);
        map.put("cardid", cardId);
        Observable<String> observable = sRxJavaManager.getApi().addOilCard(map);
        sRxJavaManager.http(activity, observable, "oil_add", "正在添加..", callBack);
    }

    /**
     * Token-only request with tag "oil_card".
     */
    public void oilCard(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().oilCard(map);
        sRxJavaManager.http(activity, observable, "oil_card", "正在加载..", callBack);
    }

    /**
     * Sends the token, id and cardid with a fixed tag and a status text.
     */
    public void oilCharge(Activity activity, String token, String account, String cardId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", account);
        map.put("cardid", cardId);
        Observable<String> observable = sRxJavaManager.getApi().oilCharge(map);
        sRxJavaManager.http(activity, observable, "oil_charge", "正在发送请求..", callBack);
    }

    /**
     * The type argument is sent as "rechargetype"; the tag is the caller's, so paged lists can be
     * told apart.
     */
    public void getChargeRecode(Activity activity, String token, String type, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("rechargetype", type);
        map.put("page", String.valueOf(page));
        Observable<String> observable = sRxJavaManager.getApi().getChargeRecode(map);
        sRxJavaManager.http(activity, observable, tag, "正在获取记录..", callBack);
    }

    /**
     * Uses tag "banner", which getHomeBanner also uses.
     */
    public void scenicBanner(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().scenicBanner(map);
        sRxJavaManager.http(activity, observable, "banner", false, callBack);
    }

    /**
     * Every filter, including lat and lng, is sent as a string exactly as passed. An empty keyword
     * is still sent as a field.
     */
    public void scenicList(Activity activity, String token, String provinceName, String cityName, String lat, String lng, String keyword, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("province", provinceName);
        map.put("city", cityName);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("keyword", keyword);
        map.put("page", String.valueOf(page));
        Observable<String> observable = sRxJavaManager.getApi().scenicList(map);
        // Uses the boolean overload with true, while most other boolean-overload calls in this
        // class pass false.
        sRxJavaManager.http(activity, observable, tag, true, callBack);
    }

    /**
     * Token-only request with tag "city_list".
     */
    public void scenicCityList(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().scenicCityList(map);
        sRxJavaManager.http(activity, observable, "city_list", false, callBack);
    }

    /**
     * Token-only request with tag "scenic_info".
     */
    public void scenicInfo(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().scenicInfo(map);
        sRxJavaManager.http(activity, observable, "scenic_info", false, callBack);
    }

    /**
     * Sends four caller values under fixed keys with tag "scenic_buy" and false.
     */
    public void scenicBuy(Activity activity, String token, String realName, String idType, String idCard, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("rename", realName);
        map.put("sex", idType);
        map.put("idnum", idCard);
        Observable<String> observable = sRxJavaManager.getApi().scenicBuy(map);
        sRxJavaManager.http(activity, observable, "scenic_buy", false, callBack);
    }

    /**
     * Token-only request with tag "scenic_recode".
     */
    public void subscribeRecode(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().subscribeRecode(map);
        sRxJavaManager.http(activity, observable, "scenic_recode", false, callBack);
    }

    /**
     * Token-only request with tag "un_register".
     */
    public void unRegisterSubscribe(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().unRegisterSubscribe(map);
        sRxJavaManager.http(activity, observable, "un_register", false, callBack);
    }

    //充值提示
    public void telHint(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // No fields are put, so an empty map is sent under tag "hint", which inviteHint also uses.
        Observable<String> observable = sRxJavaManager.getApi().telHint(map);
        sRxJavaManager.http(activity, observable, "hint", false, callBack);
    }

    //上传clientId
    public void upClientId(Activity activity, String token, String clientId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The client id goes under "cid" with equipment "1", the same pair loginByFast sends.
        map.put("cid", clientId);
        map.put("equipment", "1");
        Observable<String> observable = sRxJavaManager.getApi().upClientId(map);
        sRxJavaManager.http(activity, observable, "clientId", false, callBack);
    }

    /**
     * Sends scenic_id with the position. It uses the three-argument http overload with tag
     * "normal_price".
     */
    public void scenicDetail(Activity activity, String token, String scenicId, String lat, String lng, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("scenic_id", scenicId);
        map.put("lat", lat);
        map.put("lng", lng);
        Observable<String> observable = sRxJavaManager.getApi().scenicDetail(map);
        sRxJavaManager.http(activity, observable, "normal_price", callBack);
    }

    /**
     * Like scenicDetail but sends serviceId under "sid", with tag "low_price".
     */
    public void scenicLowDetail(Activity activity, String token, String serviceId, String lat, String lng, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sid", serviceId);
        map.put("lat", lat);
        map.put("lng", lng);
        Observable<String> observable = sRxJavaManager.getApi().scenicLowDetail(map);
        sRxJavaManager.http(activity, observable, "low_price", callBack);
    }

    public void scenicDate(Activity activity, String token, String serviceId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // serviceId is sent under "svt_id", the same key reserveTicket uses for it.
        map.put("svt_id", serviceId);
        Observable<String> observable = sRxJavaManager.getApi().scenicDate(map);
        sRxJavaManager.http(activity, observable, "date", false, callBack);
    }

    /**
     * Sends eight fields. num is an int converted to text, so 2 tickets becomes product_num "2";
     * the travel date is sent as given.
     */
    public void reserveTicket(Activity activity, String token, String serviceId, String scenicId, String date, int num, String userName, String cardId, String phone, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("svt_id", serviceId);
        map.put("scenic_id", scenicId);
        map.put("travel_day", date);
        map.put("product_num", String.valueOf(num));
        map.put("username", userName);
        map.put("id_card", cardId);
        map.put("mobile", phone);
        Observable<String> observable = sRxJavaManager.getApi().reserveTicket(map);
        sRxJavaManager.http(activity, observable, "reserve", false, callBack);
    }

    /**
     * The tag comes from the caller, with a status text.
     */
    public void pushNotice(Activity activity, String token, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().pushNotice(map);
        sRxJavaManager.http(activity, observable, tag, "加载中..", callBack);
    }

    /**
     * Same token-only body as pushNotice but uses the boolean overload with false.
     */
    public void hasNotice(Activity activity, String token, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().hasNotice(map);
        sRxJavaManager.http(activity, observable, tag, false, callBack);
    }

    public void updatePush(Activity activity, String token, int id, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The int id is converted to text under "pid"; 15 becomes "15". deleteNotice uses the same
        // key.
        map.put("pid", String.valueOf(id));
        Observable<String> observable = sRxJavaManager.getApi().updatePush(map);
        sRxJavaManager.http(activity, observable, "update_push", false, callBack);
    }

    public void deleteNotice(Activity activity, String token, int id, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Same pid conversion as updatePush, sent to the deleteNotice endpoint with a status text.
        map.put("pid", String.valueOf(id));
        Observable<String> observable = sRxJavaManager.getApi().deleteNotice(map);
        sRxJavaManager.http(activity, observable, "delete_notice", "正在删除", callBack);
    }

    public void scenicVerify(Activity activity, String token, String sId, String serviceId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Sends the token, scenic_id and serviceName fields with the boolean overload and false.
        map.put("token", token);
        map.put("scenic_id", sId);
        map.put("serviceName", serviceId);
        Observable<String> observable = sRxJavaManager.getApi().scenicVerify(map);
        sRxJavaManager.http(activity, observable, "delete_notice", false, callBack);
    }

    public void aircraft(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // type is always "2". Like getRecommendList, this builds the Observable from the getApi
        // overload given an explicit base address.
        map.put("type", "2");
        Observable<String> observable = sRxJavaManager.getApi("http://api.service.example/").aircraft(map);
        sRxJavaManager.http(activity, observable, "aircraft", false, callBack);
    }

    /**
     * Token-only request with tag "vip_cate".
     */
    public void vipCate(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().vipCate(map);
        sRxJavaManager.http(activity, observable, "vip_cate", false, callBack);
    }

    /**
     * Token-only request with tag "scenic_price".
     */
    public void scenicPrice(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().scenicPrice(map);
        sRxJavaManager.http(activity, observable, "scenic_price", false, callBack);
    }

    /**
     * Sends only the token, with tag "logout" and false.
     */
    public void logout(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().logout(map);
        sRxJavaManager.http(activity, observable, "logout", false, callBack);
    }

    /**
     * Token-only request with tag "guide".
     */
    public void scenicGuide(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().scenicGuide(map);
        sRxJavaManager.http(activity, observable, "guide", false, callBack);
    }

    public void mediaProduct(Activity activity, String id, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().mediaProduct(map);
        // The id argument is sent under "type". The tag "detail" is shared with getGoodsDetail and
        // getDoctorDetail.
        map.put("type", id);
        sRxJavaManager.http(activity, observable, "detail", "加载中..", callBack);
    }

    public void mediaRecharge(Activity activity, String token, String number, String productId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().mediaRecharge(map);
        map.put("token", token);
        map.put("phone", number);
        // productId is sent as "video_id". The tag "create_order" matches createPaymentOrder and
        // payment.
        map.put("video_id", productId);
        sRxJavaManager.http(activity, observable, "create_order", "正在确认订单..", callBack);
    }

    public void adShow(Activity activity, String activityId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().adShow(map);
        // The activityId argument is sent under the single-letter key "f", with no token.
        map.put("f", activityId);
        sRxJavaManager.http(activity, observable, "ad_show", false, callBack);
    }

    public void getShopList(Activity activity, String token, String keyword, String type, String goodsType, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getShopList(map);
        map.put("token", token);
        map.put("keyword", keyword);
        // The type argument fills the "sort" field, and the caller's tag is passed through.
        map.put("sort", type);
        map.put("goods_type", goodsType);
        map.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, observable, tag, "加载中...", callBack);
    }

    public void getGoodsDetail(Activity activity, String token, String id, String goodsType, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getGoodsDetail(map);
        map.put("token", token);
        // id is sent as "num_iid" together with goods_type.
        map.put("num_iid", id);
        map.put("goods_type", goodsType);
        sRxJavaManager.http(activity, observable, "detail", "加载中...", callBack);
    }

    public void getHomeList(Activity activity, String token, String cateId, String sort, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getHomeList(map);
        map.put("token", token);
        map.put("cate_id", cateId);
        map.put("sort", sort);
        // leixing is always "1", while the other four fields come from the caller.
        map.put("leixing", "1");
        map.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, observable, tag, false, callBack);
    }

    public void bindPayment(Activity activity, String token, String itemId, String type, String unitId, String account, String incomeNumber, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().bindPayment(map);
        map.put("token", token);
        // Argument names and field keys do not line up here. unitId goes to project_id, and
        // incomeNumber goes to city.
        map.put("item_id", itemId);
        map.put("project_type", type);
        map.put("project_id", unitId);
        map.put("account", account);
        map.put("city", incomeNumber);
        // Fixed tag "bind" with a status text.
        sRxJavaManager.http(activity, observable, "bind", "加载中...", callBack);
    }

    public void paymentUnits(Activity activity, String token, String cityCode, String projectId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().paymentUnits(map);
        map.put("token", token);
        map.put("city", cityCode);
        map.put("project_id", projectId);
        // Passes an empty tag, like changeName and paymentCity.
        sRxJavaManager.http(activity, observable, "", "加载中...", callBack);
    }

    public void paymentCity(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().paymentCity(map);
        // Empty map and empty tag; only the status text is supplied.
        sRxJavaManager.http(activity, observable, "", "请稍后...", callBack);
    }

    public void checkBindInfo(Activity activity, String token, String account, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().checkBindInfo(map);
        map.put("token", token);
        map.put("type", account);
        // Fixed tag "check_info" with a status text.
        sRxJavaManager.http(activity, observable, "check_info", "加载中...", callBack);
    }

    public void createPaymentOrder(Activity activity, String token, String account, String company, String projectId, String projectType, String money, String canOperation, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().createPaymentOrder(map);
        map.put("token", token);
        map.put("account", account);
        map.put("company", company);
        map.put("city", projectId);
        map.put("type", projectType);
        // money is forwarded as the caller's string without any conversion.
        map.put("money", money);
        // The "city" field carries projectId, and "type" carries projectType.
        map.put("can_operation", canOperation);
        sRxJavaManager.http(activity, observable, "create_order", "正在生成订单...", callBack);
    }

    public void isFeesBind(Activity activity, String token, String projectId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().isFeesBind(map);
        map.put("token", token);
        // Fixed tag "is_fee_bind" with a status text.
        map.put("project_type", projectId);
        sRxJavaManager.http(activity, observable, "is_fee_bind", "加载中...", callBack);
    }

    public void paymentOrder(Activity activity, String token, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().paymentOrder(map);
        map.put("token", token);
        // Paged list; page is converted to text and the caller's tag is passed through.
        map.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, observable, tag, "加载中...", callBack);
    }

    public void updateBorder(Activity activity, String token, String outTradeNo, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().updateBorder(map);
        map.put("token", token);
        // outTradeNo goes under "sessionkey", the same key updateOrder uses. Here the endpoint is
        // updateBorder and the tag is "up_order".
        map.put("sessionkey", outTradeNo);
        sRxJavaManager.http(activity, observable, "up_order", "加载中...", callBack);
    }

    public void homeVideos(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Token-only request with tag "home_video" and a status text.
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().homeVideos(map);
        sRxJavaManager.http(activity, observable, "home_video", "请稍后..", callBack);
    }

    public void homePics(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Empty map with tag "home_pics".
        Observable<String> observable = sRxJavaManager.getApi().homePics(map);
        sRxJavaManager.http(activity, observable, "home_pics", "请稍后..", callBack);
    }

    //首页新分类
    public void homeCate(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Sends only the constant newline = "1".
        map.put("newline", "1");
        Observable<String> observable = sRxJavaManager.getApi().homeCate(map);
        sRxJavaManager.http(activity, observable, "home_cate", false, callBack);
    }

    //订单列表
    public void getOrder(Activity activity, String token, String type, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getOrder(map);
        map.put("token", token);
        // type and page come from the caller; page 1 is sent as "1".
        map.put("type", type);
        map.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, observable, tag, "加载中..", callBack);
    }

    public void nativeOil(Activity activity, String token, String longitude, String latitude, String type, String oilNo, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().nativeOil(map);
        map.put("token", token);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("is_open", "1");
        // is_open is always "1".
        map.put("type", type);
        // oilNo is sent under "oil_num", next to the caller's type, position and page.
        map.put("oil_num", oilNo);
        map.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, observable, tag, "加载中..", callBack);
    }

    public void nativeOilDetail(Activity activity, String token, String gasIds, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().nativeOilDetail(map);
        map.put("token", token);
        // Sends gasIds under the plural key "gasIds", while nativeOilPay sends the same kind of
        // argument under "gasId".
        map.put("gasIds", gasIds);
        sRxJavaManager.http(activity, observable, "native_oil_detail", "加载中..", callBack);
    }

    public void nativeOilPay(Activity activity, String token, String gasIds, int gunNo, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().nativeOilPay(map);
        map.put("token", token);
        map.put("gasId", gasIds);
        // gunNo is an int converted to text, so gun 3 becomes "3".
        map.put("gunNo", String.valueOf(gunNo));
        sRxJavaManager.http(activity, observable, "native_oil_pay", "加载中..", callBack);
    }

    public void nativeOilType(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // No fields are sent.
        Observable<String> observable = sRxJavaManager.getApi().nativeOilType(map);
        sRxJavaManager.http(activity, observable, "native_oil_type", false, callBack);
    }

    public void getNativeRecord(Activity activity, String token, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getNativeRecord(map);
        map.put("token", token);
        // Paged record list with a caller-supplied tag.
        map.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, observable, tag, "加载中...", callBack);
    }

    public void juOilDetail(Activity activity, String token, String latitude, String longitude, String gasId, String gunNo, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().juOilDetail(map);
        map.put("token", token);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("gasId", gasId);
        // The gunNo argument is sent under "oil_num" in this request.
        map.put("oil_num", gunNo);
        sRxJavaManager.http(activity, observable, "ju_oil", "加载中....", callBack);
    }

    public void payment(Activity activity, String token, String cityCode, String type, String unitId, String account, String incomeNumber, String oilOrderId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Uses the createPaymentOrder API call and the "create_order" tag, like
        // createPaymentOrder. The field set is the item_id, project_type and project_id trio that
        // bindPayment also sends, plus money, account and city.
        Observable<String> observable = sRxJavaManager.getApi().createPaymentOrder(map);
        map.put("token", token);
        map.put("item_id", cityCode);
        map.put("project_type", type);
        map.put("project_id", unitId);
        map.put("money", oilOrderId);
        map.put("account", account);
        map.put("city", incomeNumber);
        sRxJavaManager.http(activity, observable, "create_order", "正在生成订单...", callBack);
    }

    public void checkTel(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Token-only request; the tag is a fixed string.
        Observable<String> observable = sRxJavaManager.getApi().checkTel(map);
        map.put("token", token);
        sRxJavaManager.http(activity, observable, "checl_tel", false, callBack);
    }

    public void doctorLogin(Activity activity, String token, String lon, String lat, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().doctorLogin(map);
        map.put("token", token);
        map.put("lon", lon);
        map.put("lat", lat);
        // Unlike getVersion and mineCate, this reads the version itself:
        // AppVersionUtils.getVerName(activity) fills versions.
        map.put("versions", AppVersionUtils.getVerName(activity));
        sRxJavaManager.http(activity, observable, "doctor_login", false, callBack);
    }

    public void createDossier(Activity activity, String token, String relation, String name, String gender, String age, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Five fields are put before getApi(); saveDossier sends the same keys plus id.
        map.put("token", token);
        map.put("relationship", relation);
        map.put("name", name);
        map.put("sex", gender);
        map.put("birthday", age);
        Observable<String> observable = sRxJavaManager.getApi().createDossier(map);
        sRxJavaManager.http(activity, observable, "create_dossier", false, callBack);
    }

    public void dossiers(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Token-only request with tag "dossiers".
        Observable<String> observable = sRxJavaManager.getApi().dossiers(map);
        map.put("token", token);
        sRxJavaManager.http(activity, observable, "dossiers", false, callBack);
    }

    public void deleteDossier(Activity activity, String token, String id, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().deleteDossier(map);
        // Sends the dossier id with tag "del_dossier".
        map.put("token", token);
        map.put("id", id);
        sRxJavaManager.http(activity, observable, "del_dossier", false, callBack);
    }

    // 提交问题
    public void question(Activity activity, String token, String content, List<String> list, String id, RxJavaCallBack callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // A null or empty list adds no image parts, and the text fields are still sent.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i));
                builder.addFormDataPart("image" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }
        builder.addFormDataPart("token", token);
        builder.addFormDataPart("content", content);
        // The id argument is sent as the "archives" form field.
        builder.addFormDataPart("archives", id);
        MultipartBody requestBody = builder.build();
        Observable<String> observable = sRxJavaManager.getApi().questionImgs(requestBody);
        // Fixed tag "ques_img" with a status text.
        sRxJavaManager.http(activity, observable, "ques_img", "请稍后，正在创建对话消息..", callBack);
    }

    //将Bitmap保存为DCIM目录下的临时文件
    private File b2png(Bitmap bitmap, String prefix) {
        File file = null;
        // Files go into the shared public DCIM directory, not into app-private storage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        try {
            // createTempFile inserts generated characters between the prefix and ".png", so
            // repeated calls with the same prefix produce distinct files. A prefix shorter than
            // three characters makes it throw, which the catch below absorbs.
            file = File.createTempFile(prefix, ".png", dir);
            FileOutputStream out = new FileOutputStream(file);
            // The bitmap is written JPEG-compressed at quality 10 into the file that carries the
            // .png suffix.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    //所有问题
    public void getAllAsks(Activity activity, String token, String askId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getAllAsks(map);
        map.put("token", token);
        // askId is sent under "problem_id", the same key ask and getNewChatMessage use.
        map.put("problem_id", askId);
        sRxJavaManager.http(activity, observable, "all_asks", false, callBack);
    }

    public void getAskList(Activity activity, String token, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getAskList(map);
        map.put("token", token);
        // Paged list with a caller-supplied tag and a status text.
        map.put("page", String.valueOf(page));
        sRxJavaManager.http(activity, observable, tag, "请稍后..", callBack);
    }

    public void ask(Activity activity, String token, int askId, String content, String image, String type, String id, RxJavaCallBack callBack) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // type must not be null because equals is called on it. Only the exact, case-sensitive
        // "image" sends the file and skips content; any other value sends content and no image
        // part.
        if (type.equals("image")) {
            File file = new File(image);
            builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        } else {
            builder.addFormDataPart("content", content);
        }
        builder.addFormDataPart("token", token);
        // The int askId is converted to text, so 12 becomes "12". type is also echoed as a form
        // field so both cases carry it.
        builder.addFormDataPart("problem_id", String.valueOf(askId));
        builder.addFormDataPart("type", type);
        // The id argument is sent as "archives", as in question.
        builder.addFormDataPart("archives", id);
        MultipartBody requestBody = builder.build();
        Observable<String> observable = sRxJavaManager.getApi().ask(requestBody);
        sRxJavaManager.http(activity, observable, "ask", false, callBack);
    }

    //  获取最新消息
    public void getNewChatMessage(Activity activity, String token, int archive, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getNewChatMessage(map);
        map.put("token", token);
        // The int argument is converted to text and sent under "problem_id".
        map.put("problem_id", String.valueOf(archive));
        sRxJavaManager.http(activity, observable, "new_chat", false, callBack);
    }

    // 医生科室
    public void getClinicType(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        Observable<String> observable = sRxJavaManager.getApi().getClinicType(map);
        // Empty map with tag "clinic_type".
        sRxJavaManager.http(activity, observable, "clinic_type", false, callBack);
    }

    // 医生科普文章
    public void getDoctorArticle(Activity activity, int id, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The int id becomes the "type" field; id 4 and page 1 send type "4" and page "1".
        map.put("type", String.valueOf(id));
        map.put("page", String.valueOf(page));
        Observable<String> observable = sRxJavaManager.getApi().getDoctorArticle(map);
        sRxJavaManager.http(activity, observable, tag, false, callBack);
    }

    // 评价
    public void evaluate(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Empty map with tag "evaluate" and a status text.
        Observable<String> observable = sRxJavaManager.getApi().evaluate(map);
        sRxJavaManager.http(activity, observable, "evaluate", "加载中..", callBack);
    }

    // 首页banner
    public void getHomeBanner(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Token-only request with tag "banner", which scenicBanner also uses.
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().getHomeBanner(map);
        sRxJavaManager.http(activity, observable, "banner", false, callBack);
    }

    // 医生列表
    public void getDoctorList(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Empty map with tag "doctor".
        Observable<String> observable = sRxJavaManager.getApi().getDoctorList(map);
        sRxJavaManager.http(activity, observable, "doctor", false, callBack);
    }

    // 医生信息
    public void getDoctorDetail(Activity activity, String token, String doctorId, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // doctorId is sent under "doctor_id". The tag "detail" is shared with mediaProduct and
        // getGoodsDetail.
        map.put("doctor_id", doctorId);
        Observable<String> observable = sRxJavaManager.getApi().getDoctorDetail(map);
        sRxJavaManager.http(activity, observable, "detail", "加载中..", callBack);
    }

    // 根据科室获取医生数据
    public void getDoctorByClinic(Activity activity, String token, int clinicId, int page, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Both ints are converted to text; clinic 5, page 2 sends clinic_id "5" and page "2".
        map.put("clinic_id", String.valueOf(clinicId));
        map.put("page", String.valueOf(page));
        Observable<String> observable = sRxJavaManager.getApi().getDoctorByClinic(map);
        sRxJavaManager.http(activity, observable, tag, "加载中..", callBack);
    }

    // 首页按钮
    public void getHomeButton(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Empty map with tag "btn".
        Observable<String> observable = sRxJavaManager.getApi().getHomeButton(map);
        sRxJavaManager.http(activity, observable, "btn", false, callBack);
    }

    // 问题背景
    public void getAskBg(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Empty map with tag "bg".
        Observable<String> observable = sRxJavaManager.getApi().getAskBg(map);
        sRxJavaManager.http(activity, observable, "bg", false, callBack);
    }

    // 获取更新信息
    public void getUpInfo(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Token-only request with tag "info".
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().getUpInfo(map);
        sRxJavaManager.http(activity, observable, "info", false, callBack);
    }

    // 更新弹窗
    public void upDialog(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Token-only request with tag "up_dialog".
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().upDialog(map);
        sRxJavaManager.http(activity, observable, "up_dialog", false, callBack);
    }

    // 信息认证
    public void auth(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Token-only request with tag "auth" and a status text.
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().auth(map);
        sRxJavaManager.http(activity, observable, "auth", "请稍后..", callBack);
    }

    // 邀请提示
    public void inviteHint(Activity activity, String token, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Token-only request with tag "hint", the same tag telHint uses.
        map.put("token", token);
        Observable<String> observable = sRxJavaManager.getApi().inviteHint(map);
        sRxJavaManager.http(activity, observable, "hint", "请稍后..", callBack);
    }

    // 我的分类
    public void mineCate(Activity activity, String token, String versionName, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("version", versionName);
        // is_iphone is always "0" and huawei is always "6", while version comes from the caller.
        map.put("is_iphone", "0");
        map.put("huawei", "6");
        Observable<String> observable = sRxJavaManager.getApi().mineCate(map);
        sRxJavaManager.http(activity, observable, "cate", false, callBack);
    }

    // 滚动文本
    public void getRadioText(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Empty map with tag "radio_text".
        Observable<String> observable = sRxJavaManager.getApi().getRadioText(map);
        sRxJavaManager.http(activity, observable, "radio_text", false, callBack);
    }

    // 修改档案
    public void saveDossier(Activity activity, String token, String id, String relationship, String name, String sex, String birthday, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Adds the record id to the same five fields createDossier sends.
        map.put("id", id);
        map.put("relationship", relationship);
        map.put("name", name);
        map.put("sex", sex);
        map.put("birthday", birthday);
        Observable<String> observable = sRxJavaManager.getApi().saveDossier(map);
        sRxJavaManager.http(activity, observable, "save_dossier", false, callBack);
    }

    // 服务电话
    public void getPhone(Activity activity, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Empty map with tag "get_phone".
        Observable<String> observable = sRxJavaManager.getApi().getPhone(map);
        sRxJavaManager.http(activity, observable, "get_phone", false, callBack);
    }

    // 删除问题
    public void deleteAsk(Activity activity, String token, String id, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Sends the token and the id to remove, with tag "del".
        map.put("id", id);
        Observable<String> observable = sRxJavaManager.getApi().deleteAsk(map);
        sRxJavaManager.http(activity, observable, "del", false, callBack);
    }


    // kfc跳转
    public void getKfcUrl(Activity activity, String token, int adId, String tag, RxJavaCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The int ad id is sent as the "id" field.
        map.put("id", String.valueOf(adId));
        // The request goes through the getHomeUrl API method, and the caller's tag is passed
        // through.
        Observable<String> observable = sRxJavaManager.getApi().getHomeUrl(map);
        sRxJavaManager.http(activity, observable, tag, "请稍后..", callBack);
    }

}
