/*
 * Paged two-column goods grid for one goods type. initData asks for page 1, pull-to-refresh goes
 * back to page 1, and load-more asks for the next page; response() then replaces or appends rows
 * by the request tag. For type "6", each reply is also re-read as raw JSON to keep full rows. A
 * tap posts either that row or the title, id and type as a sticky event, then opens
 * AppShopDetailActivity.
 */
package com.veldelia.hkang.ui.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.AdapterUtil;
import com.veldelia.hkang.bean.HomeTypeListBean;
import com.veldelia.hkang.bean.ResShopListsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.Subscribe;

/**
 * All goods of one platform, by the "good_type" extra ("1" Taobao, "2" other type-1 category,
 * "3" Pinduoduo, "6" JD). The sticky event's tag is the category name shown as the title.
 */
@Bind(layoutId = R.layout.app_shop_type_all_activity, bindToButterKnife = false)
public class AppShopTypeAllActivity extends BaseActivity implements RxJavaCallBack,
        OnRefreshLoadMoreListener, AdapterUtil.GoodDetListener {

    private SmartRefreshLayout mRefresh;
    private BaseQuickAdapter<HomeTypeListBean.ResultBean, BaseViewHolder> goodAdapter;
    /**
     * Read from the intent; a missing extra is null, which is sent as is and never matches "6".
     */
    private String goodType;
    /**
     * Page last asked for: set to 1 on refresh, raised before a load-more, and lowered again when
     * that page comes back empty.
     */
    private int page = 1;
    /** JD rows by num_iid, whole, as the detail screen takes a JD item (as the search list hands it). */
    private final Map<String, ResShopListsBean.ResultBean> jdRows = new HashMap<>();

    @Override
    protected void initView() {
        // bean is read on the next line, so registration has to come first for a sticky EventBean
        // to reach info() in time.
        initEventBus(this);
        setTitleText(bean != null && !isEmpty(bean.getTag()) ? bean.getTag() : "全部商品");
        goodType = getIntent().getStringExtra("good_type");
        mRefresh = findViewById(R.id.mRefresh);
        // Load-more then runs only on a pull, not on reaching the end of the list.
        mRefresh.setEnableAutoLoadMore(false);
        RecyclerView mRecycler = findViewById(R.id.mRecycler);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // This activity is also the tap listener, so taps land in onGoodDet.
        goodAdapter = AdapterUtil.getHomeAllLists(this, this);
        mRecycler.setAdapter(goodAdapter);
    }

    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        load("list");
    }

    private void load(String tag) {
        // The tag comes back in response(): "list" replaces the rows and "more_list" appends them.
        sHttpManager.getGoodsTypeAllList(this, TOKEN, "", goodType, "", page, tag, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Clears the no-more-data state left by an earlier empty load-more, so the footer works
        // again.
        mRefresh.setNoMoreData(false);
        load("list");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        load("more_list");
    }

    @Override
    public void response(Object data, String tag) {
        // Closed first so the spinner stops even when the reply is rejected below.
        mRefresh.closeHeaderOrFooter();
        HomeTypeListBean listBean = gson(data, HomeTypeListBean.class);
        if (listBean == null || listBean.getCode() != 200) {
            toast(listBean == null ? "加载失败" : listBean.getMsg());
            return;
        }
        List<HomeTypeListBean.ResultBean> result = listBean.getResult();
        if ("6".equals(goodType) && result != null) {
            // Parses the raw reply a second time, so String.valueOf(data) must yield the JSON body
            // text.
            for (JsonElement row : JsonParser.parseString(String.valueOf(data)).getAsJsonObject().getAsJsonArray("result")) {
                // "shop" is a name in this list and an object (its title) in the search list's bean.
                JsonObject shop = new JsonObject();
                // For example, {"shop":"A"} becomes {"shop":{"shop_title":"A"}}; a row without
                // shop gets a null shop_title.
                shop.add("shop_title", row.getAsJsonObject().remove("shop"));
                row.getAsJsonObject().add("shop", shop);
                ResShopListsBean.ResultBean jd = gson(row, ResShopListsBean.ResultBean.class);
                // A repeated num_iid overwrites the earlier row. The map is not cleared on
                // refresh, so it holds every JD row seen.
                jdRows.put(jd.getNum_iid(), jd);
            }
        }
        if ("list".equals(tag)) {
            goodAdapter.setNewData(result);
            // setNewData(result) has already run, so an empty first page also empties the grid.
            if (result == null || result.isEmpty()) {
                toast("暂无相关数据");
            }
        } else if (result == null || result.isEmpty()) {
            // Nothing more: stay on the last page that had goods.
            page--;
            // The footer shows no more data until onRefresh clears it.
            mRefresh.finishLoadMoreWithNoMoreData();
        } else {
            goodAdapter.addAll(result);
        }
    }

    @Override
    public void error(String msg) {
        mRefresh.closeHeaderOrFooter();
        toast(msg);
    }

    @Override
    public void onGoodDet(HomeTypeListBean.ResultBean good) {
        if ("6".equals(goodType)) {
            // JD items go as the whole rebuilt search-list row, looked up by num_iid.
            postSticky(jdRows.get(good.getNum_iid()));
            goTo(AppShopDetailActivity.class);
            return;
        }
        // The detail screen reads title, num_iid and goods type from the sticky event.
        postSticky(good.getTitle(), good.getNum_iid(), String.valueOf(good.getGoods_type()));
        goTo(AppShopDetailActivity.class);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Stores the sticky event in the inherited bean field that initView reads for the title.
        this.bean = bean;
    }
}
