/*
 * Declares the HTTP endpoints for a Retrofit client. Each method maps a relative or root-based
 * path to an rx Observable of a response bean, or a raw String for sign. Every method takes a
 * single Map annotated with @QueryMap, so even POST calls carry their parameters in the URL query
 * string rather than in a body. Callers must build that map themselves, and no request is made
 * until the returned Observable is subscribed to.
 */
package com.veldelia.hkang.https;

import com.veldelia.hkang.bean.AlipayBean;
import com.veldelia.hkang.bean.BaseBean;
import com.veldelia.hkang.bean.BrandBean;
import com.veldelia.hkang.bean.BrandProduct;
import com.veldelia.hkang.bean.GGoodBean;
import com.veldelia.hkang.bean.GoodDetailBean;
import com.veldelia.hkang.bean.HomeBanner;
import com.veldelia.hkang.bean.HomeCateBean;
import com.veldelia.hkang.bean.HomeGoodsBean;
import com.veldelia.hkang.bean.HomeMsg;
import com.veldelia.hkang.bean.HomeTJBean;
import com.veldelia.hkang.bean.HomeTypeBean;
import com.veldelia.hkang.bean.HomeTypeListBean;
import com.veldelia.hkang.bean.MxBean;
import com.veldelia.hkang.bean.MySyBean;
import com.veldelia.hkang.bean.NoticBean;
import com.veldelia.hkang.bean.OrderBean;
import com.veldelia.hkang.bean.SearchLikeBean;
import com.veldelia.hkang.bean.TwoCateBean;
import com.veldelia.hkang.bean.UserInfoBean;
import com.veldelia.hkang.bean.UserMessageBean;
import com.veldelia.hkang.bean.VideoListBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface BaseApi {
    /**
     * 发送验证码
     */
    @POST("App/Login/send")
    Observable<BaseBean> getSendSMSNet(@QueryMap Map<String, String> data);


    @POST("App/Index/hkbanner")
    Observable<HomeBanner> getHomeBannerNet(@QueryMap Map<String, String> data);

    @GET("App/Index/haodanku_goods")
    Observable<VideoListBean> getVideoNet(@QueryMap Map<String, String> data);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL; the same holds for the other paths that start with "/".
     */
    @GET("/App/index/brands")
    Observable<BrandBean> getBrands(@QueryMap Map<String, String> data);


    /**
     * 首页 获取 最新 疯抢
     */
    @GET("App/index/lastcoupons")
    Observable<HomeGoodsBean> getLastcouponsNet(@QueryMap Map<String, String> data);


    /**
     * 首页 分类
     */
    @POST("App/index/category")
    Observable<HomeCateBean> getHomeCateNet(@QueryMap Map<String, String> data);


    /**
     * 首页 签到
     */
    @POST("app/index/sine")
    Observable<String> sign(@QueryMap Map<String, String> data);

    //首页推荐
    @POST("App/Index/generally")
    Observable<HomeTJBean> getTJNet(@QueryMap Map<String, String> data);


    //分类列表
    @GET("App/SpendMoney/twoCategory")
    Observable<TwoCateBean> getTwoCateNet(@QueryMap Map<String, String> data);


    //分类内容
    @POST("App/SpendMoney/hdkcategoods")
    Observable<HomeTypeListBean> getTwoGoodNet(@QueryMap Map<String, String> data);


    //分类标签
    @POST("App/SpendMoney/category")
    Observable<HomeTypeBean> getHomeTypeNet(@QueryMap Map<String, String> data);


    //首页轮播消息
    @POST("App/article/lists")
    Observable<HomeMsg> getArticleLists(@QueryMap Map<String, String> data);


    //邀请码
    @GET("App/Login/WeChat_new")
    Observable<UserInfoBean> getRegYQMNet(@QueryMap Map<String, String> data);


    /**
     * 获取 淘宝订单信息
     */
    @GET("App/My/taobao_order")
    Observable<BaseBean> getTBSnNet(@QueryMap Map<String, String> data);


    /**
     * Despite the parameter name, the map is sent as URL query parameters, not as a JSON body.
     */
    @POST("App/NewOne/di_bu_gun_dong")
    Observable<NoticBean> getHomeNot(@QueryMap Map<String, String> upJson);

    @POST("App/Main/show")
    Observable<UserMessageBean> getUserInfoNet(@QueryMap Map<String, String> upJson);

    @POST("App/SpendMoney/goodsDetails")
    Observable<GoodDetailBean> getGoodsDetailsNet(@QueryMap Map<String, String> upJson);

    /**
     * Same path as getTwoGoodNet, which uses POST; both parse into HomeTypeListBean.
     */
    @GET("App/SpendMoney/hdkcategoods")
    Observable<HomeTypeListBean> getGoodsMenuListNet(@QueryMap Map<String, String> upJson);

    @GET("App/SpendMoney/translate")
    Observable<HomeTypeListBean> getGoodsTypeAllListNet(@QueryMap Map<String, String> upJson);


    /**
     * GET with a query map, so each entry becomes a key=value pair in the URL.
     */
    @GET("App/Index/hotso")
    Observable<SearchLikeBean> getSearchLikeNet(@QueryMap Map<String, String> upJson);

    @POST("App/main/sale_logs")
    Observable<MxBean> getSale_logs(@QueryMap Map<String, String> upJson);

    // 获取 账户余额
    @POST("App/main/hk_account_money")
    Observable<MySyBean> getAccount_money(@QueryMap Map<String, String> upJson);

    @POST("app/main/update_user")
    Observable<BaseBean> updateOrder(@QueryMap Map<String, String> upJson);

    @POST("app/main/updatetborder")
    Observable<BaseBean> updatetBorder(@QueryMap Map<String, String> upJson);

    // 自平台提现
    @POST("App/main/withdraw_money")
    Observable<HomeMsg> getWithdrawMoney(@QueryMap Map<String, String> upJson);

    // 获取 已经绑定 的 支付宝信息
    @GET("App/main/zacount")
    Observable<AlipayBean> getalipay(@QueryMap Map<String, String> upJson);


    //  App精选的
    @POST("App/index/goodthing")
    Observable<GGoodBean> getGoodthing(@QueryMap Map<String, String> upJson);

    /**
     * 信用卡 支付
     */
    @POST("app/card/recharge")
    Observable<BaseBean> recharge(@QueryMap Map<String, String> upJson);

    // 获取 订单查询单笔
    @GET("/App/youfind/dd")
    Observable<OrderBean> getfindNet(@QueryMap Map<String, String> upJson);

    //单品牌推广列表
    @GET("/App/index/singlebrand")
    Observable<BrandProduct> getSinglebrand(@QueryMap Map<String, String> upJson);
}
