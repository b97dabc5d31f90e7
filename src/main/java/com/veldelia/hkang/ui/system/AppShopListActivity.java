/*
 * Shows a product list that comes from one of two sources, chosen by intent extras. With no url it
 * runs a keyword search through RtRxOkHttp, and the answer arrives in httpResponse with request
 * code 2. With a url it posts a form to that url using OkHttp. Both paths share the same paging
 * state (page and min_id), the sort codes, goods_type and the line/grid flag, and both feed
 * setDataAll, which hands the results to setDataList. Sort tabs, the sort popup, the platform row,
 * pull-to-refresh and the layout toggle reset paging and reload page one, while load-more appends
 * the next page.
 */
package com.veldelia.hkang.ui.system;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.AdapterUtil;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.base.MyApp;
import com.veldelia.hkang.bean.HomeTypeListBean;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.OkHttpUtil;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.ui.home.AppShopDetailActivity;
import com.veldelia.hkang.utils.JsonUtil;
import com.veldelia.hkang.utils.SPUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import rx.Observable;

@Bind(layoutId = R.layout.activity_search_result)
public class AppShopListActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, HttpRxListener
        , BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.viewbg)
    View viewbg;
    @BindView(R.id.rbQuan)
    RadioButton rbQuan;
    @BindView(R.id.llRG)
    LinearLayout llRG;
    @BindView(R.id.rbPDD)
    RadioButton rbPDD;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    /**
     * Indexed by setTabPic: 0 is the off icon, 1 the up arrow, 2 the down arrow, 3 the icon for
     * the combined tab.
     */
    private int[] iconIds = new int[]{R.mipmap.high_price_off, R.mipmap.high_price_up, R.mipmap.high_price_down, R.mipmap.icon_select00};
    @BindView(R.id.floBtn)
    ImageView floBtn;
    private View popupView;
    /**
     * Chooses the request path everywhere: true calls getListNet, false calls getTJNet. It is set
     * once in initData from whether url is empty.
     */
    private boolean isKeywordSearch = false;
    private PopupWindow typePopupWindow;
    private RadioGroup rgroupPup;
    @BindView(R.id.rlTypeAll)
    View rlTypeAll;
    @BindView(R.id.btnZH)
    RadioButton btnZH;
    @BindView(R.id.btnPrice)
    RadioButton btnPrice;
    @BindView(R.id.btnXL)
    RadioButton btnXL;

    @BindView(R.id.rbTB)
    RadioButton rbTB;
    @BindView(R.id.rbJD)
    RadioButton rbJD;
    @BindView(R.id.recyc)
    RecyclerView recyc;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.ivState)
    ImageView ivState;
    private LinearLayoutManager linearLayoutManager;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> lineAdapter;//线性
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> gridAdapter;//格子
    /**
     * Sent as the page number when option is 0. For keyword searches on goods_type 1 or 2,
     * httpResponse overwrites it with the page returned by the server instead of incrementing it
     * locally.
     */
    private int page = 1;
    /**
     * getTJNet sends sort_type as sort, while getListNet sends type instead, so each sort control
     * updates both codes.
     */
    private String sort_type = "0";//0默认1价格,2优惠券高,3热销,4返佣高，7返佣低，5优惠券低，6销量，
    private boolean isLine = true;
    private String keyword = "";
    private String goods_type = "1";
    private String type = "0";//0默认排序  4返利高到低  3返利低到高  1价格高到低  2价格低到高  6销量高到低
    private String search = "";
    private String url;
    int option = 0;//1春链接，按min_id分页；0按page分页

    @Override
    public void initView() {
        // Any of these extras may be absent. url and search are only tested with
        // TextUtils.isEmpty, which treats null as empty.
        keyword = getIntent().getStringExtra("keyword");
        goods_type = getIntent().getStringExtra("goods_type");
        search = getIntent().getStringExtra("search");
        url = getIntent().getStringExtra("url");
        setTitleText(keyword);

    }

    /**
     * Decides the request path and paging mode before any list request, so initRecycler must run after
     * these flags are set.
     */
    @Override
    public void initData() {
        // isKeywordSearch picks the request: true uses getListNet with keyword and goods_type, false
        // posts to url via getTJNet.
        if (TextUtils.isEmpty(url)) {
            isKeywordSearch = true;
            option = 0;
        } else {
            // A url containing either marker switches paging to the min_id cursor returned by the
            // server; any other url keeps numeric paging.
            if (url.contains("hdkcategoods") || url.contains("haodanku_goods")) {
                option = 1;
            }
            isKeywordSearch = false;
        }
        // With no search extra the platform row stays hidden, and goods_type keeps the value
        // passed in the intent.
        if (TextUtils.isEmpty(search)) {
            llRG.setVisibility(View.GONE);
        } else {
            // The matching platform button is checked before the listener is attached, so this
            // first selection triggers no reload. A goods_type outside 1 to 4 leaves every button
            // unchecked.
            switch (goods_type) {
                case "1":
                    rbTB.setChecked(true);
                    break;
                case "2":
                    rbQuan.setChecked(true);
                    break;
                case "3":
                    rbPDD.setChecked(true);
                    break;
                case "4":
                    rbJD.setChecked(true);
                    break;
            }
            // Switching platform rebuilds the adapters, resets both paging values and reloads page
            // one with the progress dialog.
            rgroup.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rbTB:
                        goods_type = "1";
                        break;
                    case R.id.rbQuan:
                        goods_type = "2";
                        break;
                    case R.id.rbPDD:
                        goods_type = "3";
                        break;
                    case R.id.rbJD:
                        goods_type = "4";
                        break;
                }
                setAdapterState(isLine);
                page = 1;
                min_id = "";
                if (isKeywordSearch) {
                    getListNet(true);
                } else {
                    getTJNet(true);
                }
            });
        }
        initTypePopup();
        initRecycler();
        setTabPic(btnZH, 3);
    }

    /**
     * The popup is focusable, so touching outside it closes it. A RadioGroup reports only changes,
     * so tapping the option that is already checked neither dismisses the popup nor reloads.
     */
    private void initTypePopup() {
        popupView = getLayoutInflater().inflate(R.layout.pup_search_type, null);
        typePopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rgroupPup = popupView.findViewById(R.id.rgroupPup);
        rgroupPup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbOne://默认排序
                        type = "0";
                        sort_type = "0";
                        break;
                    case R.id.rbTwo://销量高到低
                        sort_type = "6";
                        type = "6";
                        break;
                }
                typePopupWindow.dismiss();
                page = 1;
                min_id = "";
                if (isKeywordSearch) {
                    getListNet(true);
                } else {
                    getTJNet(true);
                }
            }
        });

    }


    /**
     * Marks the combined tab, builds the adapter for the current layout and issues the first
     * request. It must run after initData has set isKeywordSearch and option.
     */
    private void initRecycler() {
        pullRefreshLayout.setRefreshStyle(4);
        pullRefreshLayout.setOnRefreshListener(this);
        setSelectBtn(3);
        setAdapterState(isLine);
        if (isKeywordSearch) {
            getListNet(true);
        } else {
            getTJNet(true);
        }
    }

    /**
     * Builds a fresh adapter for the chosen layout on every call, after emptying any earlier
     * adapters with setNull. The adapter for the other layout keeps its reference, so later null
     * checks still reach it. A tap on an item opens AppShopDetailActivity only when the user is
     * logged in, posting title, num_iid and goods_type through postSticky first; otherwise a toast
     * asks the user to log in.
     */
    private void setAdapterState(boolean isLine) {
        linearLayoutManager = new LinearLayoutManager(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        if (lineAdapter != null) {
            lineAdapter.setNull();
        }
        if (gridAdapter != null) {
            gridAdapter.setNull();
        }
        if (isLine) {
            recyc.setLayoutManager(linearLayoutManager);
            lineAdapter = AdapterUtil.getHomeAllList(this, bean -> {
                if (MyApp.getIsLogin()) {
                    postSticky(bean.getTitle(), bean.getNum_iid(), String.valueOf(bean.getGoods_type()));
                    goTo(AppShopDetailActivity.class);
                } else {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
            });

            recyc.setAdapter(lineAdapter);
            // Both adapters report load-more to the loadMore field, not to onLoadMoreRequested.
            lineAdapter.setOnLoadMoreListener(loadMore);
        } else {
            recyc.setLayoutManager(gridLayoutManager);
            gridAdapter = AdapterUtil.getHomeAllLists(this, new AdapterUtil.GoodDetListener() {
                @Override
                public void onGoodDet(HomeTypeListBean.ResultBean bean) {
                    if (MyApp.getIsLogin()) {
                        postSticky(bean.getTitle(), bean.getNum_iid(), String.valueOf(bean.getGoods_type()));
                        goTo(AppShopDetailActivity.class);
                    } else {
                        Toast.makeText(AppShopListActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            recyc.setAdapter(gridAdapter);
            gridAdapter.setOnLoadMoreListener(loadMore);
        }
    }

    //    0/1/2/3//默认/升序/降序/综合
    private void setTabPic(RadioButton radioButton, int index) {
        // index must lie between 0 and 3 because it reads iconIds. The icon is placed on the right
        // side of the button.
        Drawable icon = getResources().getDrawable(iconIds[index]);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    /**
     * Uses the same paging rule as loadMore, except that goods_type 5 does not step page here.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isKeywordSearch) {
            // For goods_type 3 and 4 the page number is stepped here. For 1 and 2 the request
            // resends the page value that httpResponse took from the previous response.
            if ("3".equals(goods_type) || "4".equals(goods_type)) {
                page += 1;
            }
            getListNet(false);
        } else {
            // URL requests always step page, even when option is 1 and the request actually sends
            // min_id.
            page += 1;
            getTJNet(false);
        }
    }

    /**
     * This is the server cursor used when option is 1, and an empty value means the first page.
     * Callers replace it only after setDataList has run, so setDataList still sees the cursor that
     * the request used.
     */
    String min_id = "";
    /**
     * This is the listener attached to both adapters. Keyword searches step page for goods_type 3,
     * 4 or 5; for other types they resend the page value set by the last response.
     */
    BaseQuickAdapter.RequestLoadMoreListener loadMore = () -> {
        if (isKeywordSearch) {
            if ("3".equals(goods_type) || "4".equals(goods_type) || "5".equals(goods_type)) {
                page += 1;
            }
            getListNet(false);
        } else {
            page += 1;
            getTJNet(false);
        }
    };

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btnZH, R.id.btnPrice, R.id.btnXL, R.id.floBtn, R.id.ivState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnZH:
                // The combined tab only resets sort_type and opens the popup. The reload happens
                // when an option in the popup changes.
                btnZH.setChecked(true);
                if (!"0".equals(sort_type)) {
                    sort_type = "0";
                }
                setSelectBtn(3);
                showPup();
                break;
            case R.id.btnPrice:
                btnPrice.setChecked(true);
                // Each tap flips the direction. From any other sort, the first tap gives sort_type
                // 1, type 4 and the up icon; a second tap gives sort_type 2, type 5 and the down
                // icon; a third tap returns to sort_type 1.
                if ("1".equals(sort_type)) {//高到低
                    sort_type = "2";//2低到高
                    type = "5";
                    setTabPic(btnPrice, 2);
                } else {//低到高
                    sort_type = "1";//1高到低
                    type = "4";
                    setTabPic(btnPrice, 1);
                }
                setSelectBtn(1);
                page = 1;
                min_id = "";
                if (!isKeywordSearch) {
                    getTJNet(true);
                } else {
                    getListNet(true);
                }
                break;
            case R.id.btnXL:
                btnXL.setChecked(true);
                // The sales tab toggles the same way. The first tap gives sort_type 7, type 3 and
                // the up icon; the next gives sort_type 4, type 2 and the down icon.
                if ("7".equals(sort_type)) {//低到高
                    sort_type = "4";//4高到低
                    type = "2";
                    setTabPic(btnXL, 2);
                } else {
                    sort_type = "7";//7低到高
                    type = "3";
                    setTabPic(btnXL, 1);
                }
                setSelectBtn(2);
                page = 1;
                min_id = "";
                if (!isKeywordSearch) {
                    getTJNet(true);
                } else {
                    getListNet(true);
                }
                break;
            case R.id.ivState:
                // Toggling the layout discards the loaded items, because setAdapterState builds a
                // new adapter, so paging has to restart from page one.
                isLine = !isLine;
                page = 1;
                min_id = "";
                setAdapterState(isLine);
                if (isKeywordSearch) {
                    getListNet(true);
                } else {
                    getTJNet(true);
                }
                break;
        }
    }

    /**
     * Shows the dimming view and anchors the popup one pixel below the bottom of rlTypeAll in
     * screen coordinates. The dismiss listener hides the dimming view however the popup closes.
     */
    private void showPup() {
        viewbg.setVisibility(View.VISIBLE);
        Rect rect = new Rect();
        rlTypeAll.getGlobalVisibleRect(rect);
        typePopupWindow.showAtLocation((View) rlTypeAll.getParent(), Gravity.NO_GRAVITY, 0, rect.bottom + 1);
        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbg.setVisibility(View.GONE);
            }
        });
    }

    //    0/1/2/3//无/价格/销量/综合
    private void setSelectBtn(int index) {
        // Resets the tabs that were not chosen to the off icon. For indexes 1 and 2, the chosen
        // tab's own arrow is left to the caller, which sets it before calling this.
        switch (index) {
            case 0:
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
            case 1:
                setTabPic(btnXL, 0);
                break;
            case 2:
                setTabPic(btnPrice, 0);
                break;
            case 3:
                setTabPic(btnZH, 3);
                setTabPic(btnPrice, 0);
                setTabPic(btnXL, 0);
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        min_id = "";
        if (isKeywordSearch) {
            getListNet(false);
        } else {
            getTJNet(false);
        }
    }

    /**
     * Posts the page number (or the min_id cursor when option is 1), sort_type and the token to
     * url. For a first-page request the visible adapter is emptied before sending, so old items
     * are not shown while loading.
     */
    private void getTJNet(boolean showPro) {
        if (showPro) {
            showProgressDialog("加载中..", 0);
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (option == 1) {//1春链接
            if (min_id == null) {
                min_id = "";
            }
            builder.add("page", "" + min_id);
        } else {
            builder.add("page", "" + page);
        }
        builder.add("sort", "" + sort_type);
        builder.add("token", SPUtils.getToken());

        if (option == 1) {
            if (min_id.equals("")) {
                if (isLine) {
                    lineAdapter.setNull();
                } else {
                    gridAdapter.setNewData(null);
                }
            }
        } else {
            if (page == 1) {
                if (isLine) {
                    lineAdapter.setNull();
                } else {
                    gridAdapter.setNewData(null);
                }
            }
        }
        // OkHttp calls back off the main thread, so both outcomes are posted to the UI thread
        // before they touch the dialog or the adapters.
        OkHttpUtil.postHttp(url, builder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure marks load-more as failed on every adapter that exists.
                AppShopListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        if (lineAdapter != null) {
                            lineAdapter.loadMoreFail();
                        }
                        if (gridAdapter != null) {
                            gridAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and only the resulting string is passed
                // to the UI thread.
                final String string = response.body().string();
                AppShopListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parse or display errors are caught and printed, and the list is left as
                        // it was.
                        try {
                            hideProgressDialog();
                            HomeTypeListBean homeTypeListBean = JsonUtil.jsonToObj(string, HomeTypeListBean.class);
                            setDataAll(homeTypeListBean);
                            // The cursor is updated after setDataAll, so setDataList still
                            // compared against the cursor that this request sent.
                            if (option == 1) {//1春链接
                                min_id = homeTypeListBean.getPage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills a BaseParameter map with type as sort, the page or the cursor, keyword, goods_type and
     * the token. It then subscribes through RtRxOkHttp with request code 2, so the result is
     * delivered to httpResponse.
     */
    private void getListNet(boolean showPro) {
        if (showPro) {
            showProgressDialog("加载中..", 0);
        }
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<HomeTypeListBean> observable = RtRxOkHttp.getApiService().getGoodsTypeAllListNet(hashMap);
        hashMap.put("sort", "" + type);
        if (option == 1) {//1春链接
            if (min_id == null) {
                min_id = "";
            }
            hashMap.put("page", min_id);
        } else {
            hashMap.put("page", "" + page);
        }
        if (option == 1) {
            if (min_id.equals("")) {
                if (isLine) {
                    lineAdapter.setNull();
                } else {
                    gridAdapter.setNewData(null);
                }
            }
        } else {
            // Unlike the cursor branch above, this branch checks gridAdapter for null before
            // emptying it.
            if (page == 1) {
                if (isLine) {
                    lineAdapter.setNull();
                } else {
                    if (gridAdapter != null)
                        gridAdapter.setNewData(null);
                }
            }
        }
        hashMap.put("keyword", keyword);
        hashMap.put("goods_type", goods_type);
        hashMap.put("token", SPUtils.getToken());

        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 2);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int requestCode) {
        hideProgressDialog();
        if (isSuccess) {
            if (requestCode == 2) {
                HomeTypeListBean homeTypeListBean = (HomeTypeListBean) o;
                setDataAll(homeTypeListBean);
                if (option == 1)//1春链接
                    min_id = homeTypeListBean.getPage();
                // Keyword searches on goods_type 1 or 2 take the next page number from the page
                // string in the response, which must parse as an integer. For example, a response
                // with page "3" makes the next load-more send page 3 unchanged.
                if (isKeywordSearch && ("1".equals(goods_type) || "2".equals(goods_type))) {
                    page = Integer.parseInt(homeTypeListBean.getPage());
                }
            }
        } else {
            if (lineAdapter != null)
                lineAdapter.loadMoreFail();
            if (gridAdapter != null)
                gridAdapter.loadMoreFail();
        }
    }

    /**
     * A response code other than 200 ends paging. On page one both adapters are emptied first, and
     * then both receive loadMoreEnd.
     */
    private void setDataAll(HomeTypeListBean homeTypeListBean) {
        if (page == 1)
            pullRefreshLayout.setRefreshing(false);
        if (homeTypeListBean.getCode() == 200) {
            setDataList(homeTypeListBean.getCount(), homeTypeListBean.getResult());
        } else {
            if (gridAdapter != null) {
                if (page == 1)
                    gridAdapter.setNull();
                gridAdapter.loadMoreEnd();
            }
            if (lineAdapter != null) {
                if (page == 1)
                    lineAdapter.setNull();
                lineAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * In line mode with option 1, an empty min_id means a first page, so the data is replaced;
     * otherwise the data is appended. Grid mode decides by page alone. An empty batch ends
     * load-more; any other batch completes it, so the adapter can request the next page.
     */
    private void setDataList(int num, List<HomeTypeListBean.ResultBean> datas) {
        if (isLine) {
            if (lineAdapter != null) {
                if (option == 1) {//1春链接
                    if (min_id.equals("")) {//第一页刷新
                        lineAdapter.setNewData(datas);
                    } else {
                        lineAdapter.addAll(datas);
                    }
                } else {
                    if (page == 1) {
                        lineAdapter.setNewData(datas);
                    } else {
                        lineAdapter.addAll(datas);
                    }
                }
                if (datas.size() < 1) {
                    lineAdapter.loadMoreEnd();
                } else {
                    lineAdapter.loadMoreComplete();
                }
            }
        } else {
            if (gridAdapter != null) {
                if (page == 1) {
                    gridAdapter.setNewData(datas);
                } else {
                    gridAdapter.addAll(datas);
                }
                if (datas.size() < 1) {
                    gridAdapter.loadMoreEnd();
                } else {
                    gridAdapter.loadMoreComplete();
                }
            }
        }
    }

    public void onMove(boolean isshow) {
    }
}
