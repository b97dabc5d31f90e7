/*
 * Builds the home screen: on data init it sends a batch of network requests and fills a banner, a
 * category grid, a video grid, a picture list, a grid of GGood items and a paged product list from
 * the replies. Replies come back by two routes: httpResponse gets RtRxOkHttp results tagged with a
 * numeric funId, while response gets sHttpManager results tagged with a string key and parsed with
 * gson. The click handlers index the fields that hold the last accepted reply of each section, so
 * a click only finds data once that reply has been stored. Pull-to-refresh reloads every section
 * from page 1, load-more fetches the next product page, and scrolling drives banner autoplay and
 * the top bar's tint.
 */
package com.veldelia.hkang.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.core.context.KernelContext;
import com.bridador.base.banner.XBanner;
import com.bridador.base.banner.XBannerView;
import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.bridador.base.widget.XGridView;
import com.bridador.base.widget.XListView;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.CateGridViewAdapter;
import com.veldelia.hkang.adapter.GGoodAdapter;
import com.veldelia.hkang.adapter.HomeBannerAdapter;
import com.veldelia.hkang.adapter.HomePicAdapter;
import com.veldelia.hkang.adapter.HomeVideoAdapter;
import com.veldelia.hkang.adapter.LastCouponsAdapter;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.bean.GGoodBean;
import com.veldelia.hkang.bean.HomeBanner;
import com.veldelia.hkang.bean.HomeGoodsBean;
import com.veldelia.hkang.bean.HomeGridInfo;
import com.veldelia.hkang.bean.HomeMsg;
import com.veldelia.hkang.bean.HomeTJBean;
import com.veldelia.hkang.bean.ResAuthBean;
import com.veldelia.hkang.bean.ResHomeCateBean;
import com.veldelia.hkang.bean.ResHomePicBean;
import com.veldelia.hkang.bean.ResHomeUrl;
import com.veldelia.hkang.bean.ResHomeVideo;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.ui.home.AppMediaProductActivity;
import com.veldelia.hkang.ui.home.AppMovieDetailActivity;
import com.veldelia.hkang.ui.home.AppShopDetailActivity;
import com.veldelia.hkang.ui.home.AppShopTypeAllActivity;
import com.veldelia.hkang.ui.mine.AppPicActivity;
import com.veldelia.hkang.ui.mine.AppVipActivity;
import com.veldelia.hkang.ui.payment.AppPaymentActivity;
import com.veldelia.hkang.ui.system.AppListActivity;
import com.veldelia.hkang.ui.system.AppLoginActivity;
import com.veldelia.hkang.ui.system.AppPrivilegeActivity;
import com.veldelia.hkang.ui.system.AppSearchActivity;
import com.veldelia.hkang.ui.system.AppShopListActivity;
import com.veldelia.hkang.ui.system.AppVipPrivilegeActivity;
import com.veldelia.hkang.ui.web.AppWebActivity;
import com.veldelia.hkang.utils.SPUtils;
import com.veldelia.hkang.view.UnSlideGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * One instance serves as the network callback for both reply routes, the item-click listener for
 * every section adapter, the refresh/load-more listener, the scroll listener and the banner
 * listener.
 */
public class HomeFragment extends BaseFragment implements HttpRxListener, Api.OnAppItemWithTypeClickListener, View.OnClickListener, OnRefreshLoadMoreListener, View.OnScrollChangeListener, RxJavaCallBack, XBannerView.OnBannerClickListener, XBanner.BannerChangeListener {
    @BindView(R.id.mBanner)
    XBanner mBanner;
    @BindView(R.id.sGridView)
    XGridView sGridView;
    @BindView(R.id.mVideoView)
    XGridView mVideoView;
    @BindView(R.id.gv)
    UnSlideGridView GGoods;
    @BindView(R.id.sList)
    XListView sList;
    @BindView(R.id.sRefreshLayout)
    SmartRefreshLayout sRefreshLayout;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mPics)
    XListView mPics;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Rebuilt by setDataList each time a product list is installed; the load-more branch calls
     * notifyDataSetChanged on it, which relies on setDataList having run first.
     */
    private LastCouponsAdapter couponsAdapter;
    /**
     * The same list object backs couponsAdapter, so load-more appends into it in place. It is
     * assigned once the funId 3 response arrives, or by a load-more page that comes first.
     */
    private List<HomeGoodsBean.ResultBean.ProductsBean> products;

    /**
     * Product page number. initNet and onRefresh set it to 1, and onLoadMore increments it before
     * requesting, so the first load-more asks for page 2.
     */
    int page = 1;
    /**
     * Last banner reply with code 200; onBannerClick reads getData().get(position) from it, so it
     * must match what the banner adapter shows.
     */
    private HomeBanner bannerInfo;
    /**
     * Set by setHomeCate on a good reply; the "cate" branch of onAppItemClick indexes it by the
     * clicked position.
     */
    private List<ResHomeCateBean.ResultBean> cateList;
    /**
     * Name of the last clicked category. It is kept in a field because the type "2" path finishes
     * later in auth(), which posts this name when the server answers "1".
     */
    private String cateName;
    /**
     * Stored only on a good video reply; the "video" click branch indexes its result list.
     */
    private ResHomeVideo homeVideo;
    /**
     * Stored only on a good picture reply; the "pic" click branch indexes it.
     */
    private List<ResHomePicBean.ResultBean> pics;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView() {
    }

    @Override
    public void initData() {

        initNet();
        initListener();
    }

    @Override
    public void initListener() {
        sRefreshLayout.setEnableAutoLoadMore(false);
        sRefreshLayout.setOnRefreshLoadMoreListener(this);
        mScrollView.setOnScrollChangeListener(this);
    }

    /**
     * Sends five RtRxOkHttp requests (funIds 1, 4, 3, 7, 8) and three sHttpManager requests with
     * this fragment as callback. Each is independent, so replies may arrive in any order.
     */
    private void initNet() {
        // getHomeListNet reads page, so it has to be 1 before that call for the list to restart at
        // the first page.
        page = 1;
        getBannerNet();
        getTJNet();
        getHomeListNet();
        getGoodthing();
        getArticleLists();
        sHttpManager.homeCate(getActivity(), this);
        sHttpManager.homeVideos(getActivity(), SPUtils.getToken(), this);
        sHttpManager.homePics(getActivity(), this);

    }

    @Override
    public void httpResponse(Object data, boolean isData, int funId) {
        if (isData) {
            switch (funId) {
                case 1:
                    // The banner bean's code is compared as a number, while the other beans
                    // compare it as the string "200". Only a good reply replaces the banners the
                    // clicks index.
                    if (((HomeBanner) data).getCode() == 200) {
                        bannerInfo = (HomeBanner) data;
                        setBannerData(bannerInfo);
                    }
                    break;
                case 3:
                    // A good funId 3 reply swaps in a new list and a new adapter, so a refresh
                    // drops every page that load-more had appended.
                    HomeGoodsBean homeGoodsBean = (HomeGoodsBean) data;
                    if (homeGoodsBean.getCode().equals("200")) {
                        products = homeGoodsBean.getResult().getProducts();
                        setDataList(products);
                    }
                    break;
                case 7:
                    GGoodBean gGoodBean = (GGoodBean) data;
                    // The grid gets a fresh adapter and click listener on every reply, so a
                    // refresh replaces all of its items.
                    GGoodAdapter gGoodAdapter = new GGoodAdapter(getActivity(), R.layout.home_good_item, gGoodBean.getResult());
                    GGoods.setAdapter(gGoodAdapter);
                    GGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Without the IS_LOGIN flag the login screen opens from the bottom and
                            // the item is not opened.
                            if (!s.getBoolean("IS_LOGIN")) {
                                goToFromBottom(AppLoginActivity.class);
                                return;
                            }
                            // The clicked item is read back from the adapter rather than from a
                            // field, so it is whatever the current adapter holds at that position.
                            GGoodBean.ResultBean resultBean = (GGoodBean.ResultBean) parent.getItemAtPosition(position);
                            postSticky(null, resultBean.getName(), "1");
                            goTo(AppListActivity.class);
                        }
                    });
                    break;
                case 55:
                    // This runs only after onLoadMore. It appends to the list of the funId 3
                    // response, or starts the list when that brought none. An empty or null page
                    // adds nothing.
                    HomeGoodsBean lastcouponsNet = (HomeGoodsBean) data;
                    if (lastcouponsNet.getCode().equals("200")) {
                        List<HomeGoodsBean.ResultBean.ProductsBean> pageProducts = lastcouponsNet.getResult().getProducts();
                        if (pageProducts != null && pageProducts.size() > 0) {
                            if (products == null) {
                                products = new ArrayList<>();
                                setDataList(products);
                            }
                            products.addAll(pageProducts);
                            couponsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
        // Runs for every reply, including failed ones and funIds that no case handles, so the
        // refresh header or load-more footer stops spinning once any reply lands; during a refresh
        // the first reply to arrive closes it.
        sRefreshLayout.closeHeaderOrFooter();
    }

    /**
     * The adapter is given the list object itself, so rows added to that list later appear after
     * notifyDataSetChanged. Registering this fragment sends row clicks to onAppItemClick.
     */
    private void setDataList(List<HomeGoodsBean.ResultBean.ProductsBean> list) {
        couponsAdapter = new LastCouponsAdapter(getActivity(), list, R.layout.item_search_result);
        sList.setAdapter(couponsAdapter);
        couponsAdapter.setOnAppItemWithTypeClickListener(this);
    }

    /**
     * Clicks on the new banner adapter go to onBannerClick, which indexes bannerInfo; httpResponse
     * assigns bannerInfo before calling this, so both describe the same data.
     */
    private void setBannerData(HomeBanner bannerInfo) {
        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(getActivity(), bannerInfo.getData());
        mBanner.setAdapter(bannerAdapter);
        mBanner.setOnBannerClickListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<HomeGoodsBean> homeGoodsBeanObservable = RtRxOkHttp.getApiService().getLastcouponsNet(baseParameter);
        baseParameter.put("page", page + "");
        baseParameter.put("token", SPUtils.getToken());
        // funId 55 sends the reply to the append branch instead of the replace branch used by
        // funId 3. For example, after two pulls page is 3 and the third page is appended.
        RtRxOkHttp.getInstance().createRtRx(getActivity(), homeGoodsBeanObservable, this, 55);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // initNet resets page again and re-requests every section, not only the product list.
        page = 1;
        initNet();
    }


    @OnClick(R.id.tvSearch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // The search screen needs the IS_LOGIN flag; without it the login screen opens
                // instead.
                if (!s.getBoolean("IS_LOGIN")) {
                    goToFromBottom(AppLoginActivity.class);
                    return;
                }
                goTo(AppSearchActivity.class);
                break;
        }
    }


    /**
     * Shared click entry for the category, video, picture and product adapters, which are told
     * apart by itemType. Position indexes the field holding that section's last accepted reply.
     * Every branch first requires the IS_LOGIN flag.
     */
    @Override
    public void onAppItemClick(int position, String itemType) {
        if (!s.getBoolean("IS_LOGIN")) {
            goToFromBottom(AppLoginActivity.class);
            return;
        }
        switch (itemType) {
            case "cate":
                ResHomeCateBean.ResultBean resultBean = cateList.get(position);
                cateName = resultBean.getLong_name();
                // The category's type string picks the action. Types 1 and 3 open
                // AppShopTypeAllActivity with a good_type, type 2 calls auth and continues in
                // auth(), and type 7 requests a URL that setUrl handles. Types 4, 5 and 6 post
                // different fixed codes to the same payment screen, type 8 posts the third id, and
                // type 9 opens the privilege screen. Any other type does nothing.
                switch (resultBean.getType()) {
                    case "1":
                        postSticky(null, cateName);
                        // good_type is "1" only for one fixed category name and "2" for every
                        // other type-1 category.
                        if (cateName.equals("淘宝")) {
                            goTo(AppShopTypeAllActivity.class, "good_type", "1");
                        } else {
                            goTo(AppShopTypeAllActivity.class, "good_type", "2");
                        }
                        break;
                    case "2":
                        sHttpManager.auth(getActivity(), SPUtils.getToken(), this);
                        break;
                    case "3":
                        postSticky(null, cateName);
                        goTo(AppShopTypeAllActivity.class, "good_type", "6");
                        break;
                    case "7":
                        // The server call gets the key "kfc" or "video" depending on the name.
                        // response() routes both keys to setUrl, so the follow-up handling is the
                        // same.
                        if (cateName.equals("肯德基")) {
                            sHttpManager.getKfcUrl(getActivity(), SPUtils.getToken(), resultBean.getAd_id(), "kfc", this);
                        } else {
                            sHttpManager.getKfcUrl(getActivity(), SPUtils.getToken(), resultBean.getAd_id(), "video", this);
                        }

                        break;
                    case "4":
                        postSticky(null, "c2670");
                        goTo(AppPaymentActivity.class);
                        break;
                    case "5":
                        postSticky(null, "c2680");
                        goTo(AppPaymentActivity.class);
                        break;
                    case "6":
                        postSticky(null, "c2681");
                        goTo(AppPaymentActivity.class);
                        break;
                    case "8":
                        postSticky(null, resultBean.getThirdid());
                        goTo(AppVipPrivilegeActivity.class);
                        break;
                    case "9":
                        goTo(AppPrivilegeActivity.class);
                        break;
                }
                break;
            case "video":
                ResHomeVideo.ResultBean videoBean = homeVideo.getResult().get(position);
                postSticky(null, "" + videoBean.getType_id());
                goTo(AppMediaProductActivity.class);
                break;
            case "pic":
                ResHomePicBean.ResultBean picBean = pics.get(position);
                // Type "0" also checks the stored token and opens the login screen when it is
                // empty, even though the IS_LOGIN check already passed. Any type other than "0" or
                // "1" is ignored.
                switch (picBean.getType()) {
                    case "0":
                        if (isEmpty(SPUtils.getToken())) {
                            goToFromBottom(AppLoginActivity.class);
                        } else {
                            goTo(AppVipActivity.class);
                        }
                        break;
                    case "1":
                        postSticky(null, pics.get(position).getUrl(), pics.get(position).getName());
                        goTo(AppPicActivity.class);
                        break;
                }
                break;
            case "list":
                // products is the list object shown in sList, so the position also matches rows
                // that load-more appended.
                postSticky(products.get(position).getItemshorttitle(), products.get(position).getItemid() + "", "1");
                goTo(AppShopDetailActivity.class);
                break;

        }
    }

    /**
     * Request with only the base parameters; its reply arrives in httpResponse as funId 7.
     */
    private void getGoodthing() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<GGoodBean> observable = RtRxOkHttp.getApiService().getGoodthing(baseParameter);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 7);
    }

    /**
     * Asks for articles with a fixed position "index" and catid "23"; the reply is tagged funId 8.
     */
    private void getArticleLists() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        baseParameter.put("position", "index");
        baseParameter.put("catid", "23");
        Observable<HomeMsg> observable = RtRxOkHttp.getApiService().getArticleLists(baseParameter);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 8);

    }

    /**
     * Banner request carrying the stored token; the reply is tagged funId 1.
     */
    private void getBannerNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        baseParameter.put("token", SPUtils.getToken());
        Observable<HomeBanner> observable = RtRxOkHttp.getApiService().getHomeBannerNet(baseParameter);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), observable, this, 1);
    }

    /**
     * Same endpoint as onLoadMore, but the reply is tagged funId 3, so it replaces the product
     * list instead of extending it.
     */
    private void getHomeListNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<HomeGoodsBean> homeGoodsBeanObservable = RtRxOkHttp.getApiService().getLastcouponsNet(baseParameter);
        baseParameter.put("page", page + "");
        baseParameter.put("token", SPUtils.getToken());
        RtRxOkHttp.getInstance().createRtRx(getActivity(), homeGoodsBeanObservable, this, 3);
    }

    /**
     * Request whose reply is tagged funId 4.
     */
    private void getTJNet() {
        BaseParameter baseParameter = BaseParameter.getHashMap();
        Observable<HomeTJBean> homeTJBeanObservable = RtRxOkHttp.getApiService().getTJNet(baseParameter);
        RtRxOkHttp.getInstance().createRtRx(getActivity(), homeTJBeanObservable, this, 4);

    }

    /**
     * Pauses banner autoplay while the fragment is hidden and resumes it when the fragment is
     * shown again. The null checks matter because unbind sets mBanner to null.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (null != mBanner) {
                mBanner.stopPlay();
            }
        } else {
            if (null != mBanner) {
                mBanner.startPlay();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 当滚动的距离大于banner的高度时让可以停止广告循环
        if (scrollY > mBanner.getHeight()) {
            mBanner.stopPlay();
        } else {
            mBanner.startPlay();
        }
        // 根据滚动的距离设置顶部栏的透明度（滚动距离 / 800）
        if (scrollY < 800) {
            llTop.setBackgroundColor(ColorUtils.blendARGB(
                    0x00000000,
                    ContextCompat.getColor(getContext(), R.color.bg_main),
                    scrollY / 800f));
        } else {
            llTop.setBackgroundColor(ColorUtils.blendARGB(
                    0x00000000,
                    ContextCompat.getColor(getContext(), R.color.bg_main),
                    1f));
        }
    }

    @Override
    public void response(Object data, String key) {
        switch (key) {

            case "auth":
                auth(data);
                break;
            case "home_pics":
                //首页广告
                setHomePics(data);
                break;
            case "home_cate":
                //首页分类
                setHomeCate(data);
                break;
            case "home_video":
                //首页视频
                setHomeVideo(data);
                break;
            case "kfc":
            case "video":
                setUrl(data, key);
                break;
        }
    }

    /**
     * For both the kfc and video keys, the URL from the reply is posted and AppMovieDetailActivity
     * is opened.
     */
    private void setUrl(Object data, String key) {
        ResHomeUrl homeUrl = this.gson(data, ResHomeUrl.class);
        if (!homeUrl.getCode().equals("200")) {
            toast(homeUrl.getMsg());
            return;
        }
        postSticky(null, homeUrl.getResult().getUrl());
        goTo(AppMovieDetailActivity.class);
    }

    /**
     * homeVideo is replaced only on success, so after a failed refresh the earlier list and its
     * click targets stay in place.
     */
    private void setHomeVideo(Object data) {
        ResHomeVideo video = this.gson(data, ResHomeVideo.class);
        if (!video.getCode().equals("200")) {
            toast(video.getMsg());
            return;
        }
        homeVideo = video;
        HomeVideoAdapter homeVideoAdapter = new HomeVideoAdapter(getActivity(), homeVideo.getResult(), R.layout.home_video_item);
        mVideoView.setAdapter(homeVideoAdapter);
        homeVideoAdapter.setOnAppItemWithTypeClickListener(this);
    }

    /**
     * A result of "1" opens the category list with good_type "3" and the cateName saved at click
     * time. Any other result is treated as a URL and opened with ACTION_VIEW, but only when a
     * particular app package is installed; otherwise a toast is shown and nothing opens.
     */
    private void auth(Object data) {
        ResAuthBean authBean = this.gson(data, ResAuthBean.class);
        if (!authBean.getCode().equals("200")) {
            toast(authBean.getMsg());
            return;
        }
        String url = authBean.getResult();
        if (!url.equals("1")) {
            boolean pdd = XUtils.isAppInstalled(KernelContext.getApplicationContext(), "com.xunmeng.pinduoduo");
            if (!pdd) {
                toast("您尚未安装拼多多，请安装拼多多后，再领取");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

        } else {
            postSticky(null, cateName);
            goTo(AppShopTypeAllActivity.class, "good_type", "3");
        }
    }

    /**
     * On success cateList is replaced and the grid gets a new adapter whose clicks return to
     * onAppItemClick, which indexes the same cateList.
     */
    private void setHomeCate(Object data) {
        ResHomeCateBean classify = this.gson(data, ResHomeCateBean.class);
        if (!classify.getCode().equals("200")) {
            toast(classify.getMsg());
            return;
        }
        // gridInfos is filled but never read. The adapter is built from cateList directly.
        List<HomeGridInfo> gridInfos = new ArrayList<>();
        cateList = classify.getResult();
        for (int i = 0; i < cateList.size(); i++) {
            gridInfos.add(new HomeGridInfo(cateList.get(i).getLong_name(), cateList.get(i).getPic()));
        }
        CateGridViewAdapter adapter = new CateGridViewAdapter(getActivity(), cateList, R.layout.home_menu_type3);
        sGridView.setAdapter(adapter);
        adapter.setOnAppItemWithTypeClickListener(this);
    }

    private void setHomePics(Object data) {
        ResHomePicBean homePics = this.gson(data, ResHomePicBean.class);
        if (!homePics.getCode().equals("200")) {
            toast(homePics.getMsg());
            return;
        }
        // Only a reply with code "200" reaches this point, so a failed reply leaves the earlier
        // pictures and their click targets in place.
        pics = homePics.getResult();
        // An empty or null result also replaces the adapter, so no old pictures stay shown.
        if (pics == null) {
            pics = new ArrayList<>();
        }
        HomePicAdapter homePicAdapter = new HomePicAdapter(getActivity(), pics, R.layout.ui_home_pic_item_layout);
        mPics.setAdapter(homePicAdapter);
        homePicAdapter.setOnAppItemWithTypeClickListener(this);

    }

    @Override
    public void error(String error) {
        // Server or network error text is shown to the user as a toast.
        toast(error);
    }

    @Override
    public void onBannerClick(int position) {
        HomeBanner.DataBean banner = bannerInfo.getData().get(position);
        switch (banner.getType()) {
            case "1":   //网页
                AppWebActivity.openMain(getContext(), banner.getSlide_name(), banner.getUrl());
                break;
            case "2":
                if (!s.getBoolean("IS_LOGIN")) {
                    goToFromBottom(AppLoginActivity.class);
                    return;
                } else {
                    postSticky(null, banner.getSlide_name(), "1");
                    goTo(AppListActivity.class);
                    // The shop list screen gets the banner url with a fixed host prepended, the
                    // slide name as keyword, and goods_type "1".
                    Intent intent = new Intent(getActivity(), AppShopListActivity.class)
                            .putExtra("url", "http://shop.example" + banner.getUrl())
                            .putExtra("keyword", banner.getSlide_name())
                            .putExtra("goods_type", "1");
                    startActivity(intent);
                }
                break;
            case "3":   //AppActivity
                if (SPUtils.isLogin()) {
                    try {
                        // The banner url is a class simple name resolved under the app package's
                        // ".ui." subpackage (e.g. "mine.AppVipActivity"). An unknown name is printed and ignored.
                        Intent intent = new Intent(getContext(), Class.forName(getContext().getPackageName() + ".ui." + banner.getUrl()));
                        startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    goToFromBottom(AppLoginActivity.class);
                }

                break;
        }

    }

    /**
     * Left empty; only selection and scroll callbacks from XBanner.BannerChangeListener arrive
     * here and onBannerSelected.
     */
    @Override
    public void onBannerScrolled(int position, float positionOffset) {

    }

    @Override
    public void onBannerSelected(int position) {

    }
}
