/*
 * Declares a Retrofit service interface whose methods Retrofit implements at runtime; each
 * annotation gives an HTTP method and a path relative to the configured base URL. Every method
 * returns an RxJava 1 Observable, and the request is sent only when it is subscribed to. Most
 * methods declare String results, so the response converter must yield the body text, as
 * GsonConverter in this package does. One login call declares Object, and its converter must
 * produce a value of that type. Methods taking a MultipartBody send it as the request body, and
 * the rest put their parameters in the URL through a query map.
 */
package com.bridador.base.http.rxjava;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * @description retrofit网络请求接口,放置所有的请求实体
 */
public interface RxJavaApi {
    /**
     * Each map entry becomes a URL-encoded query parameter, so this POST carries no form body.
     * Retrofit throws IllegalArgumentException when the call is made if the map itself is null or
     * holds a null value. The same applies to every other query-map method below.
     */
    @POST("app/pay/wechat_pay")
    Observable<String> wxPay(@QueryMap Map<String, String> map);

    /**
     * app/pay/zfb_pay
     */
    @POST("app/pay/zfb_pay")
    Observable<String> aliPay(@QueryMap Map<String, String> map);

    /**
     * App/SpendMoney/hdkcategoods
     */
    @POST("App/SpendMoney/hdkcategoods")
    Observable<String> getHomeList(@QueryMap Map<String, String> map);

    /**
     * App/spendMoney/hdkcategoods/leixing/3/go/1
     */
    @POST("App/spendMoney/hdkcategoods/leixing/3/go/1")
    Observable<String> getRecommendList(@QueryMap Map<String, String> map);

    /**
     * app/Telrecharge/getphoneurl
     */
    @POST("app/Telrecharge/getphoneurl")
    Observable<String> checkTel(@QueryMap Map<String, String> map);

    /**
     * app/xiaoju/view
     */
    @POST("app/xiaoju/view")
    Observable<String> juOilDetail(@QueryMap Map<String, String> map);


    /**
     * app/Doctor/login
     */
    @POST("app/Doctor/login")
    Observable<String> doctorLogin(@QueryMap Map<String, String> map);




    /**
     * app/index/boutique_new
     */
    @POST("app/index/boutique_new")
    Observable<String> getMainRecommend(@QueryMap Map<String, String> map);

    /**
     * app/index/centerad
     */
    @POST("app/index/centerad")
    Observable<String> getMainBanner(@QueryMap Map<String, String> map);

    /**
     * app/index/classthird
     */
    @POST("app/index/classthird")
    Observable<String> getTabCate(@QueryMap Map<String, String> map);


    /**
     * app/index/text
     */
    @POST("app/index/text")
    Observable<String> getPhone(@QueryMap Map<String, String> map);

    /**
     * App/My/saveHeadPic
     */
    @POST("App/My/saveHeadPic")
    Observable<String> uploadImages(@Body MultipartBody body);

    /**
     * app/Doctor/questionlist
     */
    @POST("app/Doctor/questionlist")
    Observable<String> getAskList(@QueryMap Map<String, String> map);

    /**
     * app/doctor/look_doctor_byclinic
     */
    @POST("app/doctor/look_doctor_byclinic")
    Observable<String> getDoctorByClinic(@QueryMap Map<String, String> map);

    /**
     * app/doctor/doctorone
     */
@POST("app/doctor/doctorone")
Observable<String> getDoctorList(@QueryMap Map<String, String> map);


   /**
     * app/Doctor/get_clinic_name
     */
    @POST("app/Doctor/get_clinic_name")
    Observable<String> getClinicType(@QueryMap Map<String, String> map);

    /**
     * App/index/categorys
     */
    @POST("App/index/categorys")
    Observable<String> homeCate(@QueryMap Map<String, String> map);

    /**
     * app/oil/where_data
     */
    @POST("app/oil/where_data")
    Observable<String> nativeOilType(@QueryMap Map<String, String> map);

    /**
     * app/help/my_center
     */
    @POST("app/help/my_center")
    Observable<String> mineCate(@QueryMap Map<String, String> map);

    /**
     * /app/newtravel/guide
     */
    @POST("/app/newtravel/guide")
    Observable<String> scenicGuide(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/sceniclist
     */
    @POST("app/newtravel/sceniclist")
    Observable<String> scenicList(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/citylist
     */
    @POST("app/newtravel/citylist")
    Observable<String> scenicCityList(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/mycenter
     */
    @POST("app/newtravel/mycenter")
    Observable<String> scenicInfo(@QueryMap Map<String, String> map);


    /**
     * app/login/a_quick_login
     */
    @POST("app/login/a_quick_login")
    Observable<String> loginByFast(@QueryMap Map<String, String> map);

    /**
     * app/login/send
     */
    @POST("app/login/send")
    Observable<String> verify(@QueryMap Map<String, String> map);

    /**
     * app/oil/newlist_data
     */
    @POST("app/oil/newlist_data")
    Observable<String> nativeOil(@QueryMap Map<String, String> map);

    /**
     * app/oil/view
     */
    @POST("app/oil/view")
    Observable<String> nativeOilDetail(@QueryMap Map<String, String> map);

    /**
     * app/oil/pay
     */
    @POST("app/oil/pay")
    Observable<String> nativeOilPay(@QueryMap Map<String, String> map);

    /**
     * app/oil/my_oil
     */
    @POST("app/oil/my_oil")
    Observable<String> getNativeRecord(@QueryMap Map<String, String> map);

    /**
     * app/card/recharge
     */
    @POST("app/card/recharge")
    Observable<String> recharge(@QueryMap Map<String, String> map);

    /**
     * APP/spend/translate
     */
    @GET("APP/spend/translate")
    Observable<String> getGoodsList(@QueryMap Map<String, String> map);

    /**
     * app/doctor/is_alert
     */
    @POST("app/doctor/is_alert")
    Observable<String> inviteHint(@QueryMap Map<String, String> map);

    /**
     * app/card/consumptionlog
     */
    @POST("app/card/consumptionlog")
    Observable<String> getAccountRecord(@QueryMap Map<String, String> map);

    /**
     * app/pay/new_getmoney
     */
    @POST("app/pay/new_getmoney")
    Observable<String> upDialog(@QueryMap Map<String, String> map);

    /**
     * app/pay/newgetmoney
     */
    @POST("app/pay/newgetmoney")
    Observable<String> getUpInfo(@QueryMap Map<String, String> map);

    /**
     * app/water/list
     */
    @POST("app/water/list")
    Observable<String> paymentUnits(@QueryMap Map<String, String> map);

    /**
     * app/water/getcompany
     */
    @POST("app/water/getcompany")
    Observable<String> checkBindInfo(@QueryMap Map<String, String> map);

    /**
     * app/water/is_bands
     */
    @POST("app/water/is_bands")
    Observable<String> isFeesBind(@QueryMap Map<String, String> map);

    /**
     * app/water/getregionlist
     */
    @POST("app/water/getregionlist")
    Observable<String> paymentCity(@QueryMap Map<String, String> map);

    /**
     * app/index/notice_banner
     */
    @POST("app/index/notice_banner")
    Observable<String> homePics(@QueryMap Map<String, String> map);

    /**
     * app/index/videolist
     */
    @POST("app/index/videolist")
    Observable<String> homeVideos(@QueryMap Map<String, String> map);

    /**
     * app/oilcard/getoil
     */
    @POST("app/oilcard/getoil")
    Observable<String> oilCard(@QueryMap Map<String, String> map);

    /**
     * app/oilcard/myoilcard
     */
    @POST("app/oilcard/myoilcard")
    Observable<String> oilCardList(@QueryMap Map<String, String> map);
    /**
     * app/oilcard/recharge
     */
    @POST("app/oilcard/recharge")
    Observable<String> oilCharge(@QueryMap Map<String, String> map);

    /**
     * app/oilcard/changeoilcard
     */
    @POST("app/oilcard/changeoilcard")
    Observable<String> addOilCard(@QueryMap Map<String, String> map);
    /**
     * app/oilcard/deletecard
     */
    @POST("app/oilcard/deletecard")
    Observable<String> deleteOilCard(@QueryMap Map<String, String> map);
    /**
     * app/oilcard/rechargemobile
     */
    @POST("app/oilcard/rechargemobile")
    Observable<String> telCharge(@QueryMap Map<String, String> map);
    /**
     * app/oilcard/phonerecharge
     */
    @POST("app/oilcard/phonerecharge")
    Observable<String> telType(@QueryMap Map<String, String> map);
    /**
     * app/oilcard/myorderlist
     */
    @POST("app/oilcard/myorderlist")
    Observable<String> getChargeRecode(@QueryMap Map<String, String> map);
    /**
     * app/water/addorder
     */
    @POST("app/water/addorder")
    Observable<String> createPaymentOrder(@QueryMap Map<String, String> map);
    /**
     * app/water/orderlist
     */
    @POST("app/water/orderlist")
    Observable<String> paymentOrder(@QueryMap Map<String, String> map);
    /**
     * app/water/binduser
     */
    @POST("app/water/binduser")
    Observable<String> bindPayment(@QueryMap Map<String, String> map);
    /**
     * app/help/icon_text
     */
    @POST("app/help/icon_text")
    Observable<String> getRadioText(@QueryMap Map<String, String> map);

    /**
     * app/Doctor/bind_user
     */
    @POST("app/Doctor/bind_user")
    Observable<String> createDossier(@QueryMap Map<String, String> map);

    /**
     * app/Doctor/healthy_test
     */
    @POST("app/Doctor/healthy_test")
    Observable<String> evaluate(@QueryMap Map<String, String> map);

    /**
     * app/Doctor/my_archives
     */
    @POST("app/Doctor/my_archives")
    Observable<String> dossiers(@QueryMap Map<String, String> map);

    /**
     * app/Doctor/delete_archives
     */
    @POST("app/Doctor/delete_archives")
    Observable<String> deleteDossier(@QueryMap Map<String, String> map);

    /**
     * app/doctor/edit_archives
     */
    @POST("app/doctor/edit_archives")
    Observable<String> saveDossier(@QueryMap Map<String, String> map);

    /**
     * app/doctor/hkbanner
     */
    @POST("app/doctor/hkbanner")
    Observable<String> getHomeBanner(@QueryMap Map<String, String> map);

    /**
     * App/spend/translate
     */
    @POST("App/spend/translate")
    Observable<String> getShopList(@QueryMap Map<String, String> map);

    /**
     * App/SpendMoney/goodsDetails
     */
    @POST("App/SpendMoney/goodsDetails")
    Observable<String> getGoodsDetail(@QueryMap Map<String, String> map);

    /**
     * app/login/cancellation
     */
    @POST("app/login/cancellation")
    Observable<String> logout(@QueryMap Map<String, String> map);

    /**
     * app/push/del
     */
    @POST("app/push/del")
    Observable<String> deleteNotice(@QueryMap Map<String, String> map);
    /**
     * app/push/pushlist
     */
    @POST("app/push/pushlist")
    Observable<String> pushNotice(@QueryMap Map<String, String> map);

    /**
     * app/push/is_haveing
     */
    @POST("app/push/is_haveing")
    Observable<String> hasNotice(@QueryMap Map<String, String> map);

    /**
     * app/push/updatecid
     */
    @POST("app/push/updatecid")
    Observable<String> upClientId(@QueryMap Map<String, String> map);

    /**
     * app/push/updatepush
     */
    @POST("app/push/updatepush")
    Observable<String> updatePush(@QueryMap Map<String, String> map);

    /**
     * app/travel/banner
     */
    @POST("app/travel/banner")
    Observable<String> scenicBanner(@QueryMap Map<String, String> map);

    /**
     * app/travel/text
     */
    @POST("app/travel/text")
    Observable<String> telHint(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/appointment
     */
    @POST("app/newtravel/appointment")
    Observable<String> reserveTicket(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/add_record
     */
    @POST("app/newtravel/add_record")
    Observable<String> scenicVerify(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/date
     */
    @POST("app/newtravel/date")
    Observable<String> scenicDate(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/buycard
     */
    @POST("app/newtravel/buycard")
    Observable<String> scenicBuy(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/scenicinfo
     */
    @POST("app/newtravel/scenicinfo")
    Observable<String> scenicDetail(@QueryMap Map<String, String> map);

    /**
     * app/travel/money
     */
    @POST("app/travel/money")
    Observable<String> scenicPrice(@QueryMap Map<String, String> map);

    /**
     * app/index/recommend
     */
    @POST("app/index/recommend")
    Observable<String> getRecommend(@QueryMap Map<String, String> map);

    /**
     * app/doctor/inside
     */
    @POST("app/doctor/inside")
    Observable<String> getAskBg(@QueryMap Map<String, String> map);

    /**
     * app/doctor/delrecord
     */
    @POST("app/doctor/delrecord")
    Observable<String> deleteAsk(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/discount_scenic_info
     */
    @POST("app/newtravel/discount_scenic_info")
    Observable<String> scenicLowDetail(@QueryMap Map<String, String> map);

    /**
     * app/travel/renew
     */
    @POST("app/travel/renew")
    Observable<String> scenicPay(@QueryMap Map<String, String> map);

    /**
     * app/video/type_index
     */
    @POST("app/video/type_index")
    Observable<String> mediaProduct(@QueryMap Map<String, String> map);

    /**
     * app/video/recharge
     */
    @POST("app/video/recharge")
    Observable<String> mediaRecharge(@QueryMap Map<String, String> map);

    /**
     * app/newtravel/appointmentlist
     */
    @POST("app/newtravel/appointmentlist")
    Observable<String> subscribeRecode(@QueryMap Map<String, String> map);

    /**
     * app/pay/getmoney
     */
    @POST("app/pay/getmoney")
    Observable<String> getRecharge(@QueryMap Map<String, String> map);

    /**
     * app/travel/appointment
     */
    @POST("app/travel/appointment")
    Observable<String> subscribeScenic(@QueryMap Map<String, String> map);

    /**
     * app/travel/cancelappointment
     */
    @POST("app/travel/cancelappointment")
    Observable<String> unRegisterSubscribe(@QueryMap Map<String, String> map);
    /**
     * App/Main/show
     */
    @POST("App/Main/show")
    Observable<String> userInfo(@QueryMap Map<String, String> map);

    /**
     * app/main/update_user
     */
    @POST("app/main/update_user")
    Observable<String> updateOrder(@QueryMap Map<String, String> map);

    /**
     * app/index/vip_type
     */
    @POST("app/index/vip_type")
    Observable<String> vipCate(@QueryMap Map<String, String> map);

    /**
     * app/index/exchange
     */
    @POST("app/index/exchange")
    Observable<String> productConvert(@QueryMap Map<String, String> map);

    /**
     * app/index/luck
     */
    @POST("app/index/luck")
    Observable<String> getLotteryList(@QueryMap Map<String, String> map);

    /**
     * App/Team/share_bill_new
     */
    @POST("App/Team/share_bill_new")
    Observable<String> getInvitePic(@QueryMap Map<String, String> map);

    /**
     * App/Team/my_team_list_new
     */
    @POST("App/Team/my_team_list_new")
    Observable<String> getMarket(@QueryMap Map<String, String> map);
    /**
     * app/index/exchange_goods
     */
    @POST("app/index/exchange_goods")
    Observable<String> getScoreList(@QueryMap Map<String, String> map);

    /**
     * App/SpendMoney/category
     */
    @POST("App/SpendMoney/category")
    Observable<String> getHomeType(@QueryMap Map<String, String> map);


    /**
     * app/Doctor/getarticle
     */
    @POST("app/Doctor/getarticle")
    Observable<String> getDoctorArticle(@QueryMap Map<String, String> map);

    /**
     * app/doctor/doctor_details
     */
    @POST("app/doctor/doctor_details")
    Observable<String> getDoctorDetail(@QueryMap Map<String, String> map);
    /**
     * app/kcoupon/getallurl
     */
    @POST("app/kcoupon/getallurl")
    Observable<String> getHomeUrl(@QueryMap Map<String, String> map);

    /**
     * app/index/integral_detailed
     */
    @POST("app/index/integral_detailed")
    Observable<String> getScoreRecord(@QueryMap Map<String, String> map);

    /**
     * app/main/hk_account_money
     */
    @POST("app/main/hk_account_money")
    Observable<String> getAccount(@QueryMap Map<String, String> map);
    /**
     * app/main/balance
     */
    @POST("app/main/balance")
    Observable<String> balance(@QueryMap Map<String, String> map);

    /**
     * app/main/updatetborder
     */
    @POST("app/main/updatetborder")
    Observable<String> updateBorder(@QueryMap Map<String, String> map);
    /**
     * App/Userdata/username
     */
    @POST("App/Userdata/username")
    Observable<String> changeName(@QueryMap Map<String, String> map);

    /**
     * app/Doctor/questioning
     */
    @POST("app/Doctor/questioning")
    Observable<String> ask(@Body MultipartBody body);
    /**
     * app/index/luck_list
     */
    @POST("app/index/luck_list")
    Observable<String> lottery(@QueryMap Map<String, String> map);
    /**
     * app/newpay/zfb_pay
     */
    @POST("app/newpay/zfb_pay")
    Observable<String> chargeWithAli(@QueryMap Map<String, String> map);

    /**
     * app/index/record
     */
    @POST("app/index/record")
    Observable<String> auth(@QueryMap Map<String, String> map);
    /**
     * app/Doctor/question
     */
    @POST("app/Doctor/question")
    Observable<String> questionImgs(@Body MultipartBody body);
    /**
     * app/newpay/wechat_pay
     */
    @POST("app/newpay/wechat_pay")
    Observable<String> chargeWithWx(@QueryMap Map<String, String> map);

    /**
     * app/doctor/middle_banners
     */
    @POST("app/doctor/middle_banners")
    Observable<String> getHomeButton(@QueryMap Map<String, String> map);

    /**
     * app/Doctor/look_last
     */
    @POST("app/Doctor/look_last")
    Observable<String> getNewChatMessage(@QueryMap Map<String, String> map);

    /**
     * app/index/secondclass
     */
    @POST("app/index/secondclass")
    Observable<String> getMainCateDetail(@QueryMap Map<String, String> map);

    /**
     * app/youfind/neworder
     */
    @POST("app/youfind/neworder")
    Observable<String> getOrder(@QueryMap Map<String, String> map);

    /**
     * app/Ticket/aircraft
     */
    @POST("app/Ticket/aircraft")
    Observable<String> aircraft(@QueryMap Map<String, String> map);

    /**
     * app/Doctor/lookall
     */
    @POST("app/Doctor/lookall")
    Observable<String> getAllAsks(@QueryMap Map<String, String> map);

    /**
     * 登录接口 Teacherlogin/login
     *
     */
    @POST("Teacherlogin/login")
    Observable<Object> login(@QueryMap Map<String, String> map);

    /**
     * App/System/control
     */
    @POST("App/System/control")
    Observable<String> getVersion(@QueryMap Map<String, String> map);

    /**
     *  app/index/sine
     */
    @POST("app/index/sine")
    Observable<String> sign(@QueryMap Map<String, String> map);

    /**
     *  app/index/pangolin
     */
    @POST("app/index/pangolin")
    Observable<String> adShow(@QueryMap Map<String, String> map);

}
