/*
 * Shows a two-column grid of goods for a search keyword, with four tabs mapped to goods_type "1",
 * "2", "3" and "6". The keyword and starting type come from the sticky EventBean's tag and flag.
 * initData selects the matching tab and loads page 1. Tab changes, pull-to-refresh and load-more
 * all call getShopList with the current keyword, sort, type and page. The request tag "list" or
 * "more_list" decides in response whether the grid is replaced or appended to, and the refresh
 * header or footer is closed after each response or error. Tapping an item requires login and
 * opens AppShopDetailActivity with a payload that depends on the type.
 */
package com.veldelia.hkang.ui.system;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Api;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.google.android.material.tabs.TabLayout;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.ShopGridsAdapter;
import com.veldelia.hkang.bean.ResShopListsBean;
import com.veldelia.hkang.ui.home.AppShopDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/***
 *  tag : keyword     flag :  goods_type
 */


@Bind(layoutId = R.layout.activity_shop_list_layout)
public class AppListActivity extends BaseActivity implements OnRefreshLoadMoreListener,
        TabLayout.BaseOnTabSelectedListener, RxJavaCallBack, Api.OnAppItemClickListener {

    @BindView(R.id.mRefresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mShopTypeTab)
    TabLayout mShopTypeTab;
    private List<ResShopListsBean.ResultBean> shopLists;
    /**
     * 1-based; onLoadMore increments it before requesting, and onRefresh and tab changes reset it
     * to 1.
     */
    private int page = 1;
    /**
     * Nothing in this class changes it, so every request sends "0".
     */
    private String sort = "0";
    private String keyword = "";
    /**
     * Set from the event flag and by tab selection; it also decides the click payload in
     * onAppItemClick.
     */
    private String goods_type = "1";

    private ShopGridsAdapter shopGridsAdapter;

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // More items load only on an explicit pull-up, not automatically at the end of the list.
        mRefresh.setEnableAutoLoadMore(false);
        mShopTypeTab.addTab(mShopTypeTab.newTab().setText("精选"));
        mShopTypeTab.addTab(mShopTypeTab.newTab().setText("天猫"));
        mShopTypeTab.addTab(mShopTypeTab.newTab().setText("拼多多"));
        mShopTypeTab.addTab(mShopTypeTab.newTab().setText("京东"));
        initEventBus(this);
    }


    @Override
    protected void initListener() {
        mRefresh.setOnRefreshLoadMoreListener(this);
        mShopTypeTab.addOnTabSelectedListener(this);
    }


    @Override
    protected void initData() {
        if (bean != null) {
            if (!isEmpty(bean.getTag())) {
                if (!isEmpty(bean.getFlag())) {
                    keyword = bean.getTag();
                    goods_type = bean.getFlag();
                    // The four codes map to tab indices 0 to 3; any other code leaves the tab
                    // selection alone but is still sent in the request.
                    switch (goods_type) {
                        case "1":
                            mShopTypeTab.getTabAt(0).select();
                            break;
                        case "2":
                            mShopTypeTab.getTabAt(1).select();
                            break;
                        case "3":
                            mShopTypeTab.getTabAt(2).select();
                            break;
                        case "6":
                            mShopTypeTab.getTabAt(3).select();
                            break;
                    }
                    setTitleText(keyword);
                    sHttpManager.getShopList(this, TOKEN, keyword, sort, goods_type, page, "list", this);
                }
            }
        }


    }

    //      上拉加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request, so when page is 2 the pull asks for page 3 with tag
        // "more_list".
        page++;
        sHttpManager.getShopList(this, TOKEN, keyword, sort, goods_type, page, "more_list", this);
    }

    //    下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        sHttpManager.getShopList(this, TOKEN, keyword, sort, goods_type, 1, "list", this);
    }

    //           eventBus接收数据
    @Subscribe(sticky = true)
    public void info(EventBean eventBean) {
        this.bean = eventBean;
    }


    @Override
    public void response(Object t, String tag) {
        switch (tag) {
            case "list":
                setData(t);
                break;
            case "more_list":
                setMore(t);
                break;
        }
        // Closed for both tags, even when setMore has already closed it on an error code.
        mRefresh.closeHeaderOrFooter();
    }


    private void setMore(Object t) {
        ResShopListsBean bean = gson(t, ResShopListsBean.class);
        // A non-200 code on a later page keeps the items already shown.
        if (bean.getCode() != 200) {
            mRefresh.closeHeaderOrFooter();
            toast(bean.getMsg());
        } else {
            List<ResShopListsBean.ResultBean> more = bean.getResult();
            // An empty page adds nothing and shows no message.
            if (more != null && more.size() > 0) {
                if (mRecycler.getAdapter() == null) {
                    // No first page shows (it failed or was empty): these items start the list,
                    // as a first load would.
                    setData(t);
                    return;
                }
                // Appends to the adapter's own list, so notifyDataSetChanged shows the new items.
                shopLists.addAll(more);
                shopGridsAdapter.notifyDataSetChanged();
            }
        }
    }


    private void setData(Object t) {

        ResShopListsBean shopListsBean = gson(t, ResShopListsBean.class);
        if (shopListsBean.getCode() != 200) {
            // A failed or empty first page leaves no adapter, which is what setMore checks to
            // decide whether to start the list.
            mRecycler.setAdapter(null);
            toast(shopListsBean.getMsg());
        } else {
            // shopLists is the list the adapter is built from and the one onAppItemClick indexes.
            shopLists = shopListsBean.getResult();
            if (shopLists != null && shopLists.size() > 0) {
                shopGridsAdapter = new ShopGridsAdapter(this, shopLists, R.layout.app_shop_item_layout);
                mRecycler.setAdapter(shopGridsAdapter);
                shopGridsAdapter.setOnAppItemClickListener(this);
            } else {
                mRecycler.setAdapter(null);
                toast("暂无相关数据");
            }
        }
    }


    @Override
    public void error(String msg) {
        mRefresh.closeHeaderOrFooter();
        toast(msg);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                goods_type = "1";
                break;
            case 1:
                goods_type = "2";
                break;
            case 2:
                goods_type = "3";
                break;
            case 3:
                goods_type = "6";
                break;
        }
        // A new type starts again at page 1 with tag "list", so the grid is replaced.
        page = 1;
        sHttpManager.getShopList(this, TOKEN, keyword, sort, goods_type, 1, "list", this);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onAppItemClick(int position) {
        if (!isLogin()) {
            // When not logged in, a sticky "un_new_main" event is posted and the login screen
            // opens from the bottom instead of the detail screen.
            postSticky(null,"","un_new_main");
            goToFromBottom(AppLoginActivity.class);
        } else {
            // Type "6" posts the whole row; other types post the title, item id and goods type as
            // strings.
            if (goods_type.equals("6")){
                postSticky(shopLists.get(position));
                goTo(AppShopDetailActivity.class);
            }else {
                ResShopListsBean.ResultBean resultBean = shopLists.get(position);
                postSticky(resultBean.getTitle(),""+ resultBean.getNum_iid(),""+resultBean.getGoods_type());
                goTo(AppShopDetailActivity.class);
            }
        }

    }


}
